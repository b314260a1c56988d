package animationtest;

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
            assertFalse(Arrays.equals(first, later), "the flakes move");
        } finally {
            snow.setAnimating(false);
            snow.dispose();
        }
    }

    /** The window's pixels as it paints them into an image. */
    private static int[] paint(SnowWindow snow) {
        BufferedImage image = new BufferedImage(snow.getWidth(), snow.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        snow.paint(g);
        g.dispose();
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }
}
