/*
 * A JLabel that keeps a translucency level, paints a 30×30 square at that alpha over a cleared
 * area, and can step that level up or down in a loop. setIcon also renders the icon into an ARGB
 * image.
 */
package animationtest;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.JLabel;

public class OpacityLabel extends JLabel{

    /**
     * Alpha for paint; it starts at 0.5.
     */
    private float opacity = 0.5F;
    private BufferedImage img;
    
    private boolean opaqueIM = false;

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public boolean isOpaqueIM() {
        return opaqueIM;
    }

    public void setOpaqueIM(boolean opaqueIM) {
        this.opaqueIM = opaqueIM;
    }

    @Override
    public void setIcon(Icon icon) {
        // The new icon is applied and rasterised only when an icon is already set; otherwise the
        // call changes nothing.
        if (this.getIcon() != null){
            super.setIcon(icon);
            int width = icon.getIconWidth();
            int height = icon.getIconHeight();
            this.img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g2 = (Graphics2D) img.getGraphics();
            icon.paintIcon(null, g2, 0, 0);
            g2.dispose();
        }
    }

    @Override
    public void paint(Graphics g) {
        try{
          super.paint(g);
          // Clearing after super.paint wipes what the label itself drew.
          g.clearRect(0, 0, this.getWidth(), this.getHeight());

          Graphics2D g2 = (Graphics2D) g;
          // getInstance rejects an alpha outside 0 to 1 with an exception, which the catch below
          // reports along with the value.
          g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
          g2.fillRect(0, 0, 30, 30);
          g2.dispose();
          g.dispose();
        }catch(Exception e){
        
            System.err.println("ERROR: " + opacity);
        }
    }

    public void setFadedVisibility(boolean setShown) {
        
        if(setShown){
       
        this.setVisible(true);
            // Rising from the default 0.5 in steps of 0.01 takes about 40 repaints.
            while(opacity < 0.9f){
   
                    opacity+=0.01f;
                    this.repaint();
          
                window.wait(100);
               
            }
            
            opaqueIM = true;
        }else{
            // Falling from 0.5 to 0.1 also takes about 40 steps.
            while(opacity > 0.1f){
    
                    opacity-=0.01f;
                    this.repaint();
                window.wait(100);
               
            }
            
            opaqueIM = false;
        this.setVisible(false);
    }
        
    }
}
