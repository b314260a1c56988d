/*
 * Renders a string into a transparent image two text lines tall. The top half holds gray
 * antialiased text; the bottom half holds an upside-down copy whose opacity runs from half at its
 * top to none at its bottom. START builds the 10-point serif font and measures it through the
 * graphics of a throwaway 1x1 image. StringToImageSmall reads those metrics, so calling it before
 * START throws a NullPointerException.
 */
package animationtest;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Draws text as an image: the text in a small font with its mirror reflection fading out beneath
 * it. START() must run before the first drawing.
 */
public class LetterDetection {

    private Font smallFont;
    private FontMetrics smallMetrics;

    public LetterDetection() {
    }

    /**
     * Prepares the small font and its metrics that every drawing uses.
     */
    public void START() {
        smallFont = new Font("Serif", Font.PLAIN, 10);
        BufferedImage probe = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = probe.createGraphics();
        smallMetrics = g2.getFontMetrics(smallFont);
        g2.dispose();
    }

    /**
     * The text on top and, beneath it, the same text upside down, fading from half opacity to
     * nothing.
     */
    public BufferedImage StringToImageSmall(String text) {
        // At least 1 pixel wide, since BufferedImage rejects a zero width, which empty text would
        // give.
        int width = Math.max(1, smallMetrics.stringWidth(text));
        int height = smallMetrics.getHeight();

        BufferedImage img = new BufferedImage(width, height * 2, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2 = img.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setFont(smallFont);
        g2.setColor(Color.gray);
        g2.drawString(text, 0, smallMetrics.getAscent());

        // the reflection: the top half flipped into the bottom half
        g2.drawImage(img, 0, height * 2, width, height, 0, 0, width, height, null);
        // DstIn keeps the pixels already drawn and scales their alpha by the paint's alpha, so the
        // fill below masks the reflection rather than covering it.
        g2.setComposite(AlphaComposite.DstIn);
        g2.setPaint(new GradientPaint(0, height, new Color(0, 0, 0, 0.5f), 0, height * 2, new Color(0, 0, 0, 0f)));
        g2.fillRect(0, height, width, height);
        g2.dispose();

        return img;
    }
}
