package animationtest;

import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class SpriteAnim extends JLabel{
    public static final int FW = 0,
    RW = 1;
    
    private BufferedImage sprite;
    private int frameWidth = 0;
    public boolean animate = false;
    private SpriteAnim ref = this;
    private int framerate = 20,dir = FW;
    private Animate animator;

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }    
    
    public boolean isAnimate() {
        return animate;
    }

    public int getFramerate() {
        return framerate;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public BufferedImage getSprite() {
        return sprite;
    }

    public void setSprite(BufferedImage sprite) {
        this.sprite = sprite;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }
    
    public void start_animation()
    {
        // The guard keeps a second thread from starting while one is running. A thread that was
        // stopped but still sleeps ends at its next frame, as only the latest one plays.
        if (!this.animate)
        {
            this.animate = true;
            animator = new Animate();
            Thread t = new Thread(animator);
            t.start();
        }
    }
    
    public void stop_animation()
    {
        this.animate = false;
    }
    
    public class Animate implements Runnable
    {
        private SpriteAnim owner;
        
        public Animate() 
        {
            owner = SpriteAnim.this;
        }

        @Override
        public void run() 
        {   
            int index = 0;
            // Frames are equal-width slices across the sprite: 320 px at frameWidth 64 gives 5,
            // and leftover columns are dropped. sprite and a frameWidth above 0 must be set before
            // starting.
            BufferedImage[] anims = new BufferedImage[ owner.sprite.getWidth()/owner.frameWidth ]; 
            
            for (int q=0;q<anims.length;q++)
            {
                anims[q] = owner.sprite.getSubimage(q*owner.frameWidth, 0, owner.frameWidth, owner.sprite.getHeight());
            }
            
            while(owner.animate && owner.animator == this)
            {
                // Wrap checks run before each draw, so FW cycles 0 to last and RW starts at 0,
                // then wraps to the last frame. Both run in either direction, as the direction
                // may change after the index has passed an end.
                if (index == anims.length)
                    index = 0;
                
                if (index == -1)
                    index = anims.length-1;
                
                owner.ref.setIcon( new ImageIcon( anims[index] ) );
                
                if (owner.dir == FW)
                    index++;
                else
                    index--;
                
                try {
                    // A framerate of 20 gives 50 ms; framerate must be above 0.
                    Thread.sleep( (1000/owner.framerate) );
                } catch (InterruptedException ex) {
                    Logger.getLogger(SpriteAnim.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        
    }
    
}
