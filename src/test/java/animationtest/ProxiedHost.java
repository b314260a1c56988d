/*
 * Starts an HTTP server on a free loopback port and points the JVM-wide http.proxyHost and
 * http.proxyPort at it, so plain http requests to any host land here. close stops the server and
 * clears both properties. Every request URI is recorded in asked before the answer is sent.
 */
package animationtest;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * A local HTTP server of a test's own that the program's own URLs reach through the JVM's proxy
 * settings. It answers each request with what the function gives for its URI.
 */
final class ProxiedHost implements AutoCloseable {

    /**
     * A copy-on-write list, because the server's handler threads add to it while tests read it.
     */
    final List<URI> asked = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    ProxiedHost(Function<URI, byte[]> answer) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI());
            byte[] body = answer.apply(exchange.getRequestURI());
            // Status 200, with the exact body length as the content length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
