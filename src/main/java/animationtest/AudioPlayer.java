package animationtest;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JOptionPane;

import javazoom.jl.decoder.JavaLayerException;
import javazoom.jl.player.FactoryRegistry;
import javazoom.jl.player.advanced.AdvancedPlayer;
import javazoom.jl.player.advanced.PlaybackEvent;
import javazoom.jl.player.advanced.PlaybackListener;

import org.apache.commons.io.FileUtils;

/**
 * This class will play audio files in the application on a separate thread.
 */
final class AudioPlayer extends PlaybackListener implements Runnable {

    /**
     * Each play() replaces these fields. Earlier playback is never stopped, so repeated calls play
     * at the same time.
     */
    private AdvancedPlayer player;
    private Thread playerThread;
    private String path;

    /**
     * True if the path should be opened as a file: URL
     */
    private boolean useFileUrl = false;

    /**
     * This function will set the path of the audio file and mark it to be
     * opened as a local file.
     *
     * @param path the location of the audio file.
     * @param isFile not used; the path is always treated as a local file.
     */
    public final void setSource(String path, boolean isFile) {
        this.path = path;
        useFileUrl = true;
    }

    /**
     * This function plays the audio at the path, downloading it first if it
     * does not exist locally
     */
    public final void play() {
        // path must be set by setSource first. A null path makes the File constructor throw
        // NullPointerException.
        File file = new File(path);

        if (!file.exists()) {
            try {
                //Makes sure that the audio will download from the server if it doesn't exist. 
                FileUtils.copyURLToFile(new URL("http://www.audio-files.example/EONV2/audio/" + file.getName()), file);
            } catch (IOException ex) {
                // Execution then goes on after the error dialog and tries to open the missing file,
                // and that IOException is printed below.
                JOptionPane.showMessageDialog(null, "Could not copy audio files from server!\n Make sure you have internet connection!", "Error", JOptionPane.ERROR_MESSAGE);
            }

        }

        try {
            String url = useFileUrl ? file.toURI().toString() : path;
            // The stream is opened on the calling thread, and decoding happens on playerThread.
            player = new AdvancedPlayer(new URL(url).openStream(), FactoryRegistry.systemRegistry().createAudioDevice());
            player.setPlayBackListener(this);

            // player.play() blocks until the audio ends, so it runs on its own thread to keep the
            // caller free.
            playerThread = new Thread(this, "AudioPlayerThread");
            playerThread.start();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JavaLayerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Waits until the audio that play() started last has ended.
     */
    public final void waitForEnd() {
        try {
            if (playerThread != null)
                playerThread.join();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registered as the listener but does nothing; the same applies to playbackFinished.
     */
    @Override
    public final void playbackStarted(PlaybackEvent evt) {
    }

    @Override
    public final void playbackFinished(PlaybackEvent evt) {
    }

    /**
     * This will play the audio file; playback errors are printed.
     */
    @Override
    public final void run() {
        try {
            player.play();
        } catch (JavaLayerException ex) {
            ex.printStackTrace();
        }
    }
}
