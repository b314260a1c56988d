/*
 * Checks SpriteAnim's frame order by recording the frame index of every icon it announces through
 * property-change events, using a generated strip whose frames differ in one pixel value. Each
 * check starts the animation, waits up to three seconds for enough frames, then stops it.
 */
package animationtest;

import static animationtest.MyFrameTest.within;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

/**
 * The sprite's frames forward and backward, and a change of direction at any frame.
 */
class SpriteAnimTest {

    /** Frame n of the strip is filled with the value n + 1. */
    private static SpriteAnim sprite(int frames) {
        BufferedImage strip = new BufferedImage(frames * 4, 4, BufferedImage.TYPE_INT_RGB);
        // With frames 4 pixels wide, column x lies in frame x / 4: for 3 frames the strip is 12
        // wide and column 9 holds 3.
        for (int x = 0; x < strip.getWidth(); x++)
            for (int y = 0; y < 4; y++)
                strip.setRGB(x, y, x / 4 + 1);
        SpriteAnim sprite = new SpriteAnim();
        sprite.setSprite(strip);
        sprite.setFrameWidth(4);
        sprite.setFramerate(50);
        return sprite;
    }

    private static int frame(Icon icon) {
        // The mask drops the alpha byte that getRGB adds, so a frame-2 pixel read as 0xff000003
        // gives 3 - 1 = 2.
        return (((BufferedImage) ((ImageIcon) icon).getImage()).getRGB(0, 0) & 0xffffff) - 1;
    }

    /** The frames shown, in order, until count have been seen. */
    private static List<Integer> shown(SpriteAnim sprite, int count) {
        List<Integer> frames = new ArrayList<>();
        sprite.addPropertyChangeListener("icon", e -> {
            // The cap keeps icons fired after count is reached, before stopping takes hold, out of
            // the result; the listener stays registered, so on a second call on the same sprite
            // its full list ignores the new frames.
            if (frames.size() < count)
                frames.add(frame((Icon) e.getNewValue()));
        });
        sprite.start_animation();
        within(3000, () -> frames.size() >= count);
        sprite.stop_animation();
        return frames;
    }

    @Test
    void playsItsFramesForwardAndBackward() {
        assertEquals(List.of(0, 1, 2, 0, 1, 2, 0), shown(sprite(3), 7));

        SpriteAnim backward = sprite(3);
        backward.setDir(SpriteAnim.RW);
        assertEquals(List.of(0, 2, 1, 0, 2, 1, 0), shown(backward, 7));
    }

    @Test
    void stoppedAndStartedAgainItPlaysFromTheFirstFrameOnOneThread() {
        SpriteAnim sprite = sprite(3);
        sprite.setFramerate(10);
        assertEquals(List.of(0, 1), shown(sprite, 2));
        // started again while the stopped thread still waits for its next frame
        assertEquals(List.of(0, 1, 2, 0, 1, 2), shown(sprite, 6));
    }

    @Test
    void reversingBetweenTheLastFrameAndTheFirstKeepsPlaying() {
        SpriteAnim sprite = sprite(3);
        sprite.setFramerate(10);
        List<Integer> frames = new ArrayList<>();
        sprite.addPropertyChangeListener("icon", e -> {
            frames.add(frame((Icon) e.getNewValue()));
            // reverse while the sprite waits after the last frame forward, then after the first backward
            if (frames.size() == 3 || frames.size() == 7)
                new Thread(() -> {
                    window.wait(30);
                    sprite.setDir(sprite.getDir() == SpriteAnim.FW ? SpriteAnim.RW : SpriteAnim.FW);
                }).start();
        });
        sprite.start_animation();
        assertTrue(within(3000, () -> frames.size() >= 10), "still playing: " + frames);
        sprite.stop_animation();
        // Each reversal takes effect one frame late: after 2 forward comes 0, then 2, 1, 0
        // backward, then 2, then 0, 1 forward again.
        assertEquals(List.of(0, 1, 2, 0, 2, 1, 0, 2, 0, 1), frames.subList(0, 10));
    }
}
