/*
 * Starts the program through window.main with its sounds copied into a temporary home and checks
 * the main window and its running parts. The closing check runs the program in a separate JVM
 * through this class's main, judging each close by the process ending and the sound card file
 * holding data.
 */
package animationtest;

import static animationtest.MyFrameTest.within;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start: the main window opens with its parts running. Its sounds lie in a home of the test's.
 */
class windowTest {

    @AfterEach
    void soundOff() {
        // main turns the static SFXenabled flag on, as checked below, so it is reset for the tests
        // that follow.
        MyFrame.SFXenabled = false;
    }

    /** Makes home the user's home, with the sounds in its folder audio. */
    static void soundsIn(Path home) throws IOException {
        Files.createDirectory(home.resolve("audio"));
        // stubs/audio is resolved against the working directory; if it is missing, listFiles gives
        // null and the loop throws.
        for (File sound : new File("stubs/audio").listFiles())
            Files.copy(sound.toPath(), home.resolve("audio").resolve(sound.getName()));
        window.userHomePath = home + File.separator;
    }

    @Test
    void mainOpensTheMainWindowSlidingInWithItsPartsRunning(@TempDir Path home) throws IOException {
        soundsIn(home);

        window.main(new String[0]);
        assertTrue(MyFrame.SFXenabled);
        assertTrue(within(3000, () -> Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof window && f.isVisible())));
        window main = (window) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof window).findFirst().get();
        // The window can be visible before it has fully slid in, so full opacity and the open
        // drawer are polled for separately.
        assertTrue(within(3000, () -> main.getOpacity() == 1f && main.isOpenedDRawer()));
        assertTrue(main.isUndecorated());

        assertTrue(within(3000, () -> main.ramFigure.getIcon() != null), "RAM figure drawn");
        assertTrue(within(3000, () -> main.hddMeter.getCapacityInfo().getText().endsWith(" GB")), "disk capacity");
        assertTrue(main.sprite.isAnimate());
        assertTrue(within(3000, () -> main.sprite.getIcon() != null), "sprite frame");
        // left open, as hiding it ends the program; its busy parts stop
        main.ramMeter.stop();
        main.hddMeter.stop();
        main.sprite.stop_animation();
    }

    /**
     * Each close ends the program once its hide sound has played to the card. The program runs in
     * a JVM of its own, with a card and a home of the test's, as main() below starts it.
     */
    @Test
    void closingEndsTheProgramOnceTheHideSoundHasPlayed(@TempDir Path home) throws Exception {
        soundsIn(home);
        File card = home.resolve("card").toFile();
        for (String button : new String[] {"Close sound", "Close"}) {
            ProcessBuilder program = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                    System.getProperty("java.class.path"), "-Duser.home=" + home, windowTest.class.getName(), button);
            // The child gets the card path through the environment and the home through user.home.
            program.environment().put("SOUND_CARD_FILE", card.getPath());
            Process process = program.inheritIO().start();
            boolean ended = process.waitFor(15, TimeUnit.SECONDS);
            // Killing the child after the wait keeps a hung program from outliving the test; ended
            // already records whether it stopped in time.
            process.destroyForcibly();
            assertTrue(ended, button);
            // The child empties the card just before pressing, so data here was written by the
            // hide sound.
            assertTrue(card.length() > 0, button);
        }
    }

    /**
     * Run by the test above: starts the program and, once it is open and its show sound has
     * ended, empties the card and presses the button that args[0] names.
     */
    public static void main(String[] args) throws IOException {
        window.main(args);
        within(5000, () -> Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof window && ((window) f).isOpenedDRawer()));
        // A thread named AudioPlayerThread counts as the show sound still playing; within's result
        // is ignored, so after five seconds the child goes on regardless.
        within(5000, () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("AudioPlayerThread")));
        AudioPlayerTest.emptyCard();
        // The window must be the first frame of this JVM; the click is queued on the event thread.
        for (Component button : ((window) Frame.getFrames()[0]).getContentPane().getComponents())
            if (button instanceof JButton && ((JButton) button).getText().equals(args[0]))
                EventQueue.invokeLater(((JButton) button)::doClick);
    }
}
