#!/usr/bin/env python3
"""Stand-in for the hosts these machines can't reach: the audio download host.

A small HTTP server on this machine. The program keeps its own URLs and reaches it through the
JVM settings http.proxyHost and http.proxyPort, so a request's line holds the whole URL.
  GET /EONV2/audio/<name>   a placeholder sound from stubs/audio, 404 for any other name
Usage: python3 stubs/server.py [PORT]   (default 8089, on 127.0.0.1)
"""
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
AUDIO = os.path.join(HERE, 'audio')


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path = urlsplit(self.path).path
        if path.startswith('/EONV2/audio/'):
            name = path[len('/EONV2/audio/'):]
            if name in os.listdir(AUDIO):
                with open(os.path.join(AUDIO, name), 'rb') as f:
                    return self.answer(200, 'audio/mpeg', f.read())
        self.answer(404, 'text/plain', b'not found')

    def answer(self, status, kind, body):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
