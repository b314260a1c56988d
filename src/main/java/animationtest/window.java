package animationtest;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program's main window.
 */
public class window extends MyFrame {

    /**
     * The user's home folder, ending with a separator; the sounds lie in its folder audio.
     */
    public static String userHomePath = System.getProperty("user.home") + File.separator;

    /**
     * Sleeps the calling thread for ms milliseconds.
     */
    public static void wait(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ex) {
            Logger.getLogger(window.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Both ends are inclusive: (0, 4) gives 0 to 4.
     */
    public static int getRandomInRange(int min, int max) {
        return min + (int) (Math.random() * ((max - min) + 1));
    }
}
