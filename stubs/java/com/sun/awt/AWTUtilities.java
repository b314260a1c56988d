/*
 * Stand-in for com.sun.awt.AWTUtilities, the JDK 8 window translucency API taken out of the JDK
 * in Java 11. Only the two calls this program makes, on top of the public java.awt.Window API.
 */
package com.sun.awt;

import java.awt.Color;
import java.awt.Window;

public final class AWTUtilities {

    private AWTUtilities() {
    }

    public static void setWindowOpacity(Window window, float opacity) {
        window.setOpacity(opacity);
    }

    /**
     * A window that is not opaque gets a fully transparent background, so only what it paints
     * is seen.
     */
    public static void setWindowOpaque(Window window, boolean opaque) {
        // Making the window opaque again sets a null background in this stub, whereas AWTUtilities
        // kept the background's colour at full alpha; the stub also skips its translucency-support
        // checks.
        window.setBackground(opaque ? null : new Color(0, 0, 0, 0));
    }
}
