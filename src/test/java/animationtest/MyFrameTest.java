/*
 * Drives MyFrame's vertical slide, buzz, open and close with sound, notification and preview on
 * one undecorated 120x80 frame at (100,100). Each test checks position, opacity and visibility
 * once the animation reports it has ended. within is the polling helper the other tests share.
 * JUnit builds a new instance, and so a new frame, for each test; close hides the frame and turns
 * sound off afterwards.
 */
package animationtest;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The window animations, on undecorated frames as the program uses them. Runs on a display.
 */
class MyFrameTest {

    private final MyFrame frame = new MyFrame();

    /** Shown once and left to settle, as the window manager may place a window when it maps it. */
    MyFrameTest() {
        frame.setUndecorated(true);
        frame.setBounds(100, 100, 120, 80);
        frame.setVisible(true);
        window.wait(300);
    }

    @AfterEach
    void close() {
        frame.setVisible(false);
        MyFrame.SFXenabled = false;
    }

    /** Polls the condition every 20 ms until it holds or ms have passed. */
    static boolean within(int ms, BooleanSupplier condition) {
        // Checks, then sleeps 20 ms, until the deadline passes. The final check after the loop
        // catches a condition that came true during the last sleep, and with ms 0 only that final
        // check runs.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; window.wait(20))
            if (condition.getAsBoolean())
                return true;
        return condition.getAsBoolean();
    }

    @Test
    void verticalSlideShowsFiftyFivePixelsLowerAtFullOpacityThenDisposeHidesWithoutReleasing() {
        int y = frame.getY();
        frame.setVisible2(true);
        // The slide is done when the frame sits 55 pixels below where it was shown, is fully
        // opaque and no longer animates.
        assertTrue(within(2000, () -> frame.getY() == y + 55 && frame.getOpacity() == 1f && !frame.isAnimating()));
        assertTrue(frame.isVisible());
        assertTrue(frame.isOpenedDRawer());

        frame.dispose();
        assertTrue(within(2000, () -> !frame.isVisible()));
        assertEquals(y, frame.getY());
        // Still displayable, because dispose here only slides the window back and hides it,
        // keeping its native resources.
        assertTrue(frame.isDisplayable());
    }

    @Test
    void buzzShakesAndComesBackToItsPlaceAtFullOpacity() {
        Rectangle start = frame.getBounds();
        frame.BUZZ();
        // Checked 100 ms in, while the shake is still running.
        window.wait(100);
        assertTrue(frame.isAnimating());
        assertTrue(within(2000, () -> !frame.isAnimating()));
        assertEquals(start, frame.getBounds());
        assertEquals(1f, frame.getOpacity());
        assertTrue(frame.isVisible());
    }

    /**
     * Each sound is downloaded into a home of the test's and starts once the one before it has
     * ended, so the card holds only its own.
     */
    @Test
    void openPlaysTheShowSoundAndCloseTheHideSoundHidingTheWindowWhereItIs(@TempDir Path home) throws IOException {
        window.userHomePath = home + File.separator;
        MyFrame.SFXenabled = true;
        Rectangle start = frame.getBounds();
        try (ProxiedHost host = AudioPlayerTest.audioHost()) {
            for (boolean close : new boolean[] {false, true}) {
                // Waits until no thread named AudioPlayerThread remains, so the earlier sound has
                // ended before the card is emptied.
                assertTrue(within(3000, () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("AudioPlayerThread"))));
                AudioPlayerTest.emptyCard();
                if (close)
                    frame.CLOSE(true);
                else
                    frame.OPEN();
                assertTrue(within(3000, () -> AudioPlayerTest.card.length() > 0));
                assertTrue(within(2000, () -> !frame.isAnimating()));
                assertEquals(start, frame.getBounds());
                // Open leaves the frame visible; close hides it without moving it.
                assertEquals(!close, frame.isVisible());
                assertEquals(1f, frame.getOpacity());
            }
            // The host saw exactly two requests, show then hide, each with or without the
            // Christmas suffix.
            assertTrue(host.asked.toString().matches("\\[\\S+/windowShow(Christmas)?\\.mp3, \\S+/windowHide(Christmas)?\\.mp3]"), host.asked.toString());
        }
    }

    @Test
    void notificationSlidesInAndEndsHidden() {
        frame.setVisible3(true);
        assertTrue(frame.isVisible());
        // The notification hides itself with no further call.
        assertTrue(within(5000, () -> !frame.isVisible()));
    }

    @Test
    void previewSlidesInThenHidesAndASecondWaitsForTheFirst() throws InterruptedException {
        JLabel label = new JLabel();
        frame.add(label);
        frame.setLabel(label);
        ImageIcon icon = new ImageIcon(new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB));
        frame.setIconTochange(icon);
        frame.setCorner(new Point(400, 0));
        frame.setmousePoint(300);

        frame.showPreview();
        // Shown, and at x 420 once it has slid in.
        assertTrue(within(2000, () -> frame.isVisible() && frame.getX() == 420));
        assertSame(icon, label.getIcon());

        Thread second = new Thread(frame::showPreview);
        second.start();
        window.wait(100);
        // Still alive after 100 ms, because the first preview is still showing.
        assertTrue(second.isAlive(), "the second preview waits while the first is shown");
        second.join(3000);
        assertFalse(second.isAlive());
        assertTrue(within(4000, () -> frame.isVisible()));
        // The second preview then shows and hides in turn.
        assertTrue(within(4000, () -> !frame.isVisible()));
    }
}
