/*
 * Runs the RAM meter with plain and mirrored figures, and the disk meter against a temporary
 * folder, polling with MyFrameTest.within because both update on their own. The disk test also
 * paints the bar into an image and counts green columns against the used percentage. It then
 * deletes the folder to see the meter end. The last test checks resizeImage's scaling and its
 * lower bound on both meters.
 */
package animationtest;

import static animationtest.MyFrameTest.within;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The RAM and disk meters through their own updaters.
 */
class MetersTest {

    /** The meter reads at the turn of a second and may miss one when the machine is busy. */
    @Test
    void ramMeterShowsItsPercentageAsTextOrAsAMirroredImage() {
        RAMMeter meter = new RAMMeter();
        JLabel figure = new JLabel();
        meter.setToset(figure);
        meter.init();
        assertTrue(within(5000, () -> figure.getText().matches("\\d+%")), figure.getText());
        meter.stop();

        RAMMeter mirrored = new RAMMeter();
        JLabel image = new JLabel();
        mirrored.setToset(image);
        mirrored.setMirroredText(true);
        mirrored.init();
        assertTrue(within(5000, () -> image.getIcon() != null));
        mirrored.stop();
        // A mirrored meter shows only an image, and its text stays empty.
        assertEquals("", image.getText());
        BufferedImage drawn = (BufferedImage) ((ImageIcon) image.getIcon()).getImage();
        // The top half holds the figure and the bottom half its reflection.
        int half = drawn.getHeight() / 2;
        assertTrue(visibleRows(drawn, 0, half) > 0, "the figure");
        assertTrue(visibleRows(drawn, half, drawn.getHeight()) > 0, "its reflection");
    }

    private static int visibleRows(BufferedImage img, int from, int to) {
        int rows = 0;
        for (int y = from; y < to; y++)
            for (int x = 0; x < img.getWidth(); x++)
                if ((img.getRGB(x, y) >>> 24) > 0) {
                    rows++;
                    break;
                }
        return rows;
    }

    @Test
    void diskMeterShowsFreeAndTotalAndTheUsedShareAndEndsWhenItsRootIsGone(@TempDir Path dir) {
        File root = dir.toFile();
        HDDMeter meter = new HDDMeter();
        meter.setRoot(root);
        meter.init();
        assertTrue(within(2000, () -> meter.getCapacityInfo().getText().matches("[\\d.,]+ GB / [\\d.,]+ GB")));
        // Computed the same way from the folder's file system; 1.5 points of slack cover space
        // changing between readings.
        double used = 100 - root.getUsableSpace() * 100.0 / root.getTotalSpace();
        assertEquals(used, meter.getPerc(), 1.5);

        meter.setSize(100, 10);
        BufferedImage bar = new BufferedImage(100, 10, BufferedImage.TYPE_INT_RGB);
        meter.paint(bar.getGraphics());
        int green = 0;
        for (int x = 0; x < 100; x++) {
            // Samples row 8 of the 10-pixel-tall bar.
            Color c = new Color(bar.getRGB(x, 8));
            // A pixel counts when its green exceeds its red by more than 50; with 100 columns, the
            // count reads as a percentage.
            if (c.getGreen() > c.getRed() + 50)
                green++;
        }
        assertEquals(meter.getPerc(), green, 1.5);

        assertTrue(dir.toFile().delete());
        assertTrue(within(3000, meter::isDead));
        assertFalse(meter.isVisible());
    }

    @Test
    void resizeImageScalesByAPercentOfAtLeastOne() {
        BufferedImage original = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        for (BufferedImage half : new BufferedImage[] {new RAMMeter().resizeImage(original, 50), new HDDMeter().resizeImage(original, 50)}) {
            assertEquals(100, half.getWidth());
            assertEquals(50, half.getHeight());
        }
        for (BufferedImage least : new BufferedImage[] {new RAMMeter().resizeImage(original, 0), new HDDMeter().resizeImage(original, -5)}) {
            // Percents 0 and -5 act as 1, so 200x100 becomes 2x1.
            assertEquals(2, least.getWidth());
            assertEquals(1, least.getHeight());
        }
    }
}
