/*
 * Checks the snow overlay by painting it into an image and comparing white pixels across short
 * waits. The first test checks for a visible, always-on-top, screen-sized, non-opaque window whose
 * flakes change. The second sets one-pixel flakes, switches wind and swing on and off, and counts
 * how many flake pixels stayed put. Each test stops the animation and disposes the window in
 * finally.
 */
package animationtest;

import static animationtest.MyFrameTest.within;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The snow overlay, as the main window's "Snow" button starts it. Runs on a display.
 */
class SnowWindowTest {

    @Test
    void initShowsATransparentOverlayOnTopOfTheScreenWhoseFlakesFall() {
        SnowWindow snow = new SnowWindow();
        try {
            snow.init();
            assertTrue(snow.isVisible());
            assertTrue(snow.isAlwaysOnTop());
            assertEquals(Toolkit.getDefaultToolkit().getScreenSize(), snow.getSize());
            assertFalse(snow.isOpaque());

            int[] first = paint(snow);
            window.wait(200);
            int[] later = paint(snow);
            assertTrue(Arrays.stream(first).anyMatch(p -> p == Color.white.getRGB()), "flakes drawn");
            assertTrue(Arrays.stream(later).anyMatch(p -> p == Color.white.getRGB()), "flakes drawn later");
            // Any difference between the two paintings shows that flakes moved.
            assertFalse(Arrays.equals(first, later), "the flakes move");
        } finally {
            snow.setAnimating(false);
            snow.dispose();
        }
    }

    /** Thirty one-pixel flakes, whose swing and wind move them sideways only. */
    @Test
    void flakesFollowTheWindAndSwingSteadilyAfterRestartingAtTheTopWithOneAnimatorAfterASecondInit() {
        SnowWindow snow = new SnowWindow();
        try {
            snow.setFlakeNumber(30);
            snow.setFlakeSizeMax(1);
            snow.setFlakeSizeRandom(0);
            snow.setGravity(-1);
            snow.setSwingStep(0);
            snow.setWindDir(SnowWindow.LEFT);
            snow.init();
            // A second init must not start a second animator thread.
            snow.init();
            // Counts live threads that have a FlakeAnimator class anywhere on their stack.
            assertTrue(within(500, () -> Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                    .anyMatch(call -> call.getClassName().endsWith("FlakeAnimator"))).count() == 1), "one animator");
            // More than 20 of the 30 flakes stay put when neither wind nor swing moves them.
            assertTrue(still(snow) > 20, "no wind, no swing");

            snow.setWindSpeed(3);
            // With wind, fewer than 10 flake pixels stay near where they were.
            assertTrue(still(snow) < 10, "the wind blows");

            snow.setWindSpeed(0);
            snow.setSwingStep(1);
            // every flake falls past the bottom and restarts at the top, where it then stays
            snow.setGravity(2000);
            window.wait(200);
            snow.setGravity(-1);
            assertTrue(still(snow) < 10, "the flakes swing");
        } finally {
            snow.setAnimating(false);
            snow.dispose();
        }
    }

    /** How many flake pixels are within a pixel of one that was there 300 ms before. */
    private static int still(SnowWindow snow) {
        int[] before = paint(snow);
        window.wait(300);
        int[] after = paint(snow);
        int still = 0;
        // Indices 0 and the last are skipped so that i-1 and i+1 stay in the array. In the flat
        // row-major array these neighbours are the pixels to the left and right, wrapping across
        // row ends.
        for (int i = 1; i < after.length - 1; i++)
            if (after[i] == Color.white.getRGB() && (before[i - 1] == after[i] || before[i] == after[i] || before[i + 1] == after[i]))
                still++;
        return still;
    }

    /** The window's pixels as it paints them into an image, wider than it for flakes that drift out. */
    private static int[] paint(SnowWindow snow) {
        BufferedImage image = new BufferedImage(snow.getWidth() + 100, snow.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        snow.paint(g);
        g.dispose();
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }
}
