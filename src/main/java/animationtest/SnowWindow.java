/*
 * Shows falling snow in a full-screen, undecorated, see-through dialog that stays on top. init()
 * places flakeNumber flakes at random, keeps a copy of each start point in flakesInitial and a
 * swing direction in horizontalDir, then starts a FlakeAnimator thread that moves every flake down
 * and sideways about 30 times a second and repaints. paint() clears the window to transparent and
 * fills each flake's shape in white. Index q in the three lists refers to the same flake. Count
 * and size settings take effect at the next init(), while gravity, swing and wind are read on
 * every frame.
 */
package animationtest;

import com.sun.awt.AWTUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.LinkedList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;

public class SnowWindow extends JDialog{
            /**
             * Fully transparent colour used by clearRect, so cleared areas stay see-through.
             */
            private static Color clearColor = new Color(255,255,255,0);
            /**
             * Static and shared with SnowFlake. When true, flakes are antialiased ellipses; when
             * false, they are plain squares.
             */
            public static boolean smoothGraphics = false;

            /**
             * screensize is set by its field initializer before this body runs, even though it is
             * declared further down.
             */
            public SnowWindow()
            {
                this.setSize(screensize);
                this.setUndecorated(true);
                // Makes the window background non-opaque, so the cleared areas show what is behind
                // the window.
                AWTUtilities.setWindowOpaque(this, false);
                this.setVisible(true);
                this.setAlwaysOnTop(true);
            }
    
            public void init()
            {
                // A running animator is stopped first, so the lists are never cleared under it and
                // only the new one moves the flakes.
                animating = false;
                if (animator != null)
                    try {
                        animator.join();
                    } catch (InterruptedException ex) {
                        Logger.getLogger(SnowWindow.class.getName()).log(Level.SEVERE, null, ex);
                    }
                animating = true;
                
                // Clearing lets init() run again.
                flakes.removeAll(flakes);
                flakesInitial.removeAll(flakesInitial);
                horizontalDir.removeAll(horizontalDir);
                
                for (int w=0;w<flakeNumber;w++)
                {
                    // The size is flakeSizeMax minus a value from 0 to flakeSizeRandom inclusive.
                    // With the defaults of 5 and 4, that gives sizes from 1 to 5.
                    int size = flakeSizeMax - getRandomInRange(0,flakeSizeRandom);
                    int x = getRandomInRange(0,(int)screensize.getWidth());
                    int y = getRandomInRange(0,(int)screensize.getHeight());
                        // Two separate SnowFlake objects are created, so moving a flake leaves its
                        // recorded start point where it was.
                        flakes.add(new SnowFlake(x, y, size));
                        flakesInitial.add(new SnowFlake(x, y, size));
                    
                    // A flake swings RIGHT only when the draw equals 1. With the default
                    // flakeSizeRandom of 4, that is a 1 in 5 chance; otherwise it starts LEFT.
                    if (getRandomInRange(0,flakeSizeRandom)==1)
                        horizontalDir.add(RIGHT);
                    else
                        horizontalDir.add(LEFT);
                    
                }
                
                animator = new Thread(new FlakeAnimator());
                animator.start();
            }
            
            @Override
            public void paint(Graphics g)
            {
                Graphics2D g2d = (Graphics2D) g;
                g2d.setBackground(clearColor);
		
                if (smoothGraphics)
                {
                    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                }
                
                // Fills the whole screen area with the background colour set just above. This
                // wipes the previous frame and keeps it transparent.
                g2d.clearRect(0, 0, (int) screensize.getWidth(), (int) screensize.getHeight() );
                g2d.setColor(Color.white);
                for (int q=0;q<flakes.size();q++)
                {
                    g2d.fill(flakes.get(q).getCircle());
                }
                
            }
            
            final class FlakeAnimator implements Runnable
            {
                private SnowWindow window = SnowWindow.this;
                
                @Override
                public final void run()
                {
                    
                // Overwritten at the start of every frame below.
                int windSpeedActual = window.windSpeed;
                
                while (window.animating)
                {
                    // With windDir RIGHT the wind offset is the negated windSpeed; at the default
                    // speed 0 wind has no effect. Read on every frame, so changes apply at once.
                    if (window.windDir==SnowWindow.RIGHT)
                        windSpeedActual = -1 * window.windSpeed;
                    else
                        windSpeedActual = window.windSpeed;
                    
                for (int q=0;q<window.flakes.size();q++)
                {
                    // A flake past the bottom edge restarts at y 0 and a random x; its entry in
                    // flakesInitial moves with it, so it swings from there.
                    if (window.flakes.get(q).getY() > window.screensize.getHeight() )    
                    {
                        window.flakes.get(q).setLocation( window.getRandomInRange(0 , (int) (window.screensize.getWidth() )), 0);
                        window.flakesInitial.get(q).setLocation( window.flakes.get(q).getX(), 0);
                    }
                    else
                    {
                        // Once a flake drifts more than swingSize from its start x, its direction
                        // flips. Example: swingSize 100 and a start x of 500; at x 601 the flake
                        // turns LEFT and moves back to 600.
                        if ( Math.abs( window.flakes.get(q).getX() - window.flakesInitial.get(q).getX() ) > window.swingSize )
                            window.horizontalDir.set(q ,  !window.horizontalDir.get(q) );
                        
                        if ( window.horizontalDir.get(q) ==  RIGHT )
                        {
                            // The vertical step is gravity plus size, so larger flakes fall
                            // faster. With the defaults, a size 5 flake moves 3+5=8 pixels per
                            // frame.
                            int tempGravity = window.gravity + window.flakes.get(q).getSize();
                            // Horizontally, the flake moves by swingStep in its swing direction
                            // plus the wind offset.
                            window.flakes.get(q).setLocation( window.flakes.get(q).getX()+ window.swingStep + windSpeedActual , window.flakes.get(q).getY() + tempGravity);
                        }
                            
                        if ( window.horizontalDir.get(q) == LEFT )
                        {
                            int tempGravity = window.gravity + window.flakes.get(q).getSize();
                            window.flakes.get(q).setLocation( window.flakes.get(q).getX() - window.swingStep + windSpeedActual , window.flakes.get(q).getY() + tempGravity );
                        }
                    }
                }
                
                window.ref.repaint();
                
                    try {
                        // 1000/30 is 33 ms in integer division, so the rate is a little under 30
                        // frames per second once the step's own time is added.
                        Thread.sleep(1000/30);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(SnowWindow.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                    
                }
                
            }
            
            
            /**
             * Returns a value from min to max, both ends included. Example: for 0 and 4,
             * Math.random()*5 truncates to a value from 0 to 4.
             */
            public int getRandomInRange(int min, int max) {
                return min + ( (int) (Math.random() * ((max - min) + 1))  );
            }            
    
            /**
             * Read once when the window is built, so a later change of screen size is not picked
             * up.
             */
            private Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
            private LinkedList<SnowFlake> flakes = new LinkedList<SnowFlake>();
            private LinkedList<SnowFlake> flakesInitial = new LinkedList<SnowFlake>();
            private LinkedList<Boolean> horizontalDir = new LinkedList<Boolean>();
            
            /**
             * Defaults: 100 flakes, sizes from 1 to 5, a fall of 3 plus size per frame, swings of
             * up to 100 pixels, and a sideways step of 1 pixel.
             */
            private int flakeNumber =100,
            flakeSizeMax = 5,
            flakeSizeRandom = 4,
            gravity = 3,
            swingSize = 100,
            swingStep = 1;
            
            private SnowWindow ref = this;
            /**
             * RIGHT and LEFT are booleans, used both for the wind direction and for each flake's
             * swing direction.
             */
            private boolean     windDir = RIGHT;
            
            private int         windSpeed = 0;
            /**
             * The animator's loop condition. Setting it to false stops the thread after its
             * current frame, and init() clears it and waits for the old thread to finish.
             */
            private boolean     animating = true;
            private Thread      animator;
            public static final boolean RIGHT = true,
            LEFT = false;

    public int getFlakeNumber() {
        return flakeNumber;
    }

    public void setFlakeNumber(int flakeNumber) {
        this.flakeNumber = flakeNumber;
    }

    public int getFlakeSizeMax() {
        return flakeSizeMax;
    }

    public void setFlakeSizeMax(int flakeSizeMax) {
        this.flakeSizeMax = flakeSizeMax;
    }

    public int getFlakeSizeRandom() {
        return flakeSizeRandom;
    }

    public void setFlakeSizeRandom(int flakeSizeRandom) {
        this.flakeSizeRandom = flakeSizeRandom;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getSwingSize() {
        return swingSize;
    }

    public void setSwingSize(int swingSize) {
        this.swingSize = swingSize;
    }

    public int getSwingStep() {
        return swingStep;
    }

    public void setSwingStep(int swingStep) {
        this.swingStep = swingStep;
    }

    public boolean getWindDir() {
        return windDir;
    }

    public void setWindDir(boolean windDir) {
        this.windDir = windDir;
    }

    public int getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }
}
