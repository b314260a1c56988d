/*
 * Checks that played sound reaches the device's output file. One test plays a local mp3 through
 * AudioPlayer directly; the other has a frame fetch its show sound over HTTP because the home
 * audio folder lacks it. emptyCard truncates the file before each check, so any length afterwards
 * comes from that playback. audioHost answers every sound URL from the stubs/audio folder.
 */
package animationtest;

import static animationtest.MyFrameTest.within;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Sound through the sound card stand-in, whose device writes what is played to SOUND_CARD_FILE
 * (set by stubs/desktop.sh).
 */
class AudioPlayerTest {

    /**
     * Read from the environment once, when the class loads; with the variable unset, new
     * File(null) throws and the class fails to load.
     */
    static final File card = new File(System.getenv("SOUND_CARD_FILE"));

    @AfterEach
    void soundOff() {
        // Reset so that later tests start silent.
        MyFrame.SFXenabled = false;
    }

    static void emptyCard() throws IOException {
        new FileOutputStream(card).close();
    }

    /** The audio host, serving the placeholder sounds of stubs/audio by name. */
    static ProxiedHost audioHost() throws IOException {
        return new ProxiedHost(uri -> {
            try {
                // Only the last path segment picks the file, so any folder in the URL serves the
                // same sound.
                return Files.readAllBytes(Path.of("stubs/audio", new File(uri.getPath()).getName()));
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        });
    }

    /** A relative path is the file below the working folder. */
    @Test
    void aLocalMp3ReachesTheSoundCard() throws IOException {
        emptyCard();
        AudioPlayer player = new AudioPlayer();
        player.setSource("stubs/audio/windowShow.mp3", true);
        player.play();
        assertTrue(within(3000, () -> card.length() > 0));
    }

    @Test
    void aMissingSoundIsDownloadedByItsUrlWhereMyFrameNamesItAndPlayed(@TempDir Path home) throws IOException {
        ProxiedHost host = audioHost();
        // A fresh home, so the sound is missing and must be downloaded.
        window.userHomePath = home + File.separator;
        MyFrame.SFXenabled = true;
        emptyCard();
        try {
            MyFrame frame = new MyFrame();
            frame.setUndecorated(true);
            frame.setSize(50, 50);
            frame.setVisible2(true);
            assertTrue(within(3000, () -> card.length() > 0));
            frame.setVisible(false);
        } finally {
            host.close();
        }

        File[] saved = home.resolve("audio").toFile().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("windowShow(Christmas)?\\.mp3"));
        // Exactly one request was made, for that file's name.
        assertEquals("[http://www.audio-files.example/EONV2/audio/" + saved[0].getName() + "]", host.asked.toString());
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/audio", saved[0].getName())), Files.readAllBytes(saved[0].toPath()));
    }
}
