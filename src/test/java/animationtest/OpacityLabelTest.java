/*
 * Fades a label inside a shown frame out and then in, using a RepaintManager that counts each
 * dirty region the label posts. setFadedVisibility runs on the calling thread here and returns
 * only when the fade has ended, so the checks read its final state.
 */
package animationtest;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.RepaintManager;

import org.junit.jupiter.api.Test;

/**
 * The fading label fades out, then hides, or shows, then fades in, repainting at each step.
 */
class OpacityLabelTest {

    @Test
    void fadesOutAndHidesThenShowsAndFadesInRepaintingEachStep() {
        OpacityLabel label = new OpacityLabel();
        JFrame frame = new JFrame();
        frame.add(label);
        frame.setSize(60, 60);
        frame.setVisible(true);
        AtomicInteger repaints = new AtomicInteger();
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                if (c == label)
                    repaints.incrementAndGet();
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        try {
            // Starting at 0.2, the fade out ends at or below 0.1 and the label is hidden.
            label.setOpacity(0.2f);
            label.setFadedVisibility(false);
            assertTrue(label.getOpacity() <= 0.1f);
            assertFalse(label.isVisible());
            assertTrue(repaints.get() >= 10, "repaints while fading out: " + repaints);

            repaints.set(0);
            // From 0.85, the fade in reaches at least 0.9.
            label.setOpacity(0.85f);
            label.setFadedVisibility(true);
            assertTrue(label.getOpacity() >= 0.9f);
            assertTrue(label.isVisible());
            assertTrue(repaints.get() >= 5, "repaints while fading in: " + repaints);
        } finally {
            // Null restores the default manager for later tests.
            RepaintManager.setCurrentManager(null);
            frame.dispose();
        }
    }
}
