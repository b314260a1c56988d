/*
 * Displays system memory use as a bar. init() starts a background thread that polls Sigar for the
 * used-memory percentage, stores it in perc and repaints; paint() fills a bar to that percentage
 * in a colour chosen by range. The percentage text goes to a separate label given by setToset,
 * either as plain text or, when mirroredText is on, as an image drawn by LetterDetection.
 * setMirroredText has to be called before init(), because only init() creates the LetterDetection.
 * stop() clears running, which ends the polling loop after its current pass.
 */
package animationtest;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.hyperic.sigar.Sigar;
import org.hyperic.sigar.SigarException;

public class RAMMeter extends JLabel{
    
    public static final int BARS = 0;
    public static final int GRAPHIC = 1;
    
    /**
     * Set after the first SigarException. From then on the polling thread keeps looping but reads
     * no more values.
     */
    private boolean hwFailureDisable = false;
    private RAMMeter ref = this;
    private static Sigar sigar;
    /**
     * Stays -1 until the first reading arrives. While it is negative, paint() draws only the
     * background.
     */
    private double perc = -1.0;
    /**
     * All three bar colours start as the same translucent green, so the range colouring only
     * becomes visible once the setters change them.
     */
    private Color   graphicColorNormal = new Color(0,1,0,0.8f),      
                    graphicColorGood = new Color(0,1,0,0.8f),  
                    graphicColorCritic = new Color(0,1,0,0.8f),  
                    BGCOLOR = new Color(0,0,0,0.5f);
        
    private JLabel toset;
    private LetterDetection detext;
    private boolean mirroredText = false;
    private boolean running = false;
    
    public RAMMeter()
    {
        // sigar is static, so each new RAMMeter replaces the instance shared by every meter.
        sigar = new Sigar();
    }
    
    public void init()
    {
        running = true;
        ref.setFont(new Font("Serif", Font.PLAIN, 8));
        ref.setForeground(Color.gray);
        
        if (mirroredText)
            {
                detext = new LetterDetection();
                detext.START();
            }
        
        // Each call starts a new thread, which ends only once running is false.
        MemoryUpdater r = new MemoryUpdater();
        Thread t = new Thread(r);
        t.start();
        
    }

    public boolean isRunning() {
        return running;
    }
    
    public void stop()
    {
        running = false;
    }

    public boolean isMirroredText() {
        return mirroredText;
    }

    public void setMirroredText(boolean mirroredText) {
        this.mirroredText = mirroredText;
    }
   
    public void setToset(JLabel toset) {
        this.toset = toset;
    }

    public Color getGraphicColorNormal() {
        return graphicColorNormal;
    }

    public void setGraphicColorNormal(Color graphicColorNormal) {
        this.graphicColorNormal = graphicColorNormal;
    }

    public Color getGraphicColorGood() {
        return graphicColorGood;
    }

    public void setGraphicColorGood(Color graphicColorGood) {
        this.graphicColorGood = graphicColorGood;
    }

    public Color getGraphicColorCritic() {
        return graphicColorCritic;
    }

    public void setGraphicColorCritic(Color graphicColorCritic) {
        this.graphicColorCritic = graphicColorCritic;
    }

    public Color getBGCOLOR() {
        return BGCOLOR;
    }

    public void setBGCOLOR(Color BGCOLOR) {
        this.BGCOLOR = BGCOLOR;
    }    
    
    @Override
    public void paint(Graphics g)
    {
        super.paint(g);
        g.setColor(BGCOLOR);
        g.fillRect(0, 0, ref.getWidth(), ref.getHeight());
        
        // The ranges are below 25 for good, 25 to 75 inclusive for normal, and above 75 for
        // critic. Example: perc 80 on a 200-pixel-wide label fills 160 pixels in the critic
        // colour.
        if (perc >= 0)
        {
            if (perc < 25)
                g.setColor(graphicColorGood);

            if ( (perc >= 25) && (perc <= 75) )
                g.setColor(graphicColorNormal);

            if (perc > 75)
                g.setColor(graphicColorCritic);

        // The width is computed in double and then truncated. For a 150-pixel label at perc 33,
        // 150*33/100 is 49.5, which gives 49 pixels.
        g.fillRect(0, 0, (int) (ref.getWidth()*perc/100) , ref.getHeight());
        
        // A translucent white over the top half, drawn over the bar as a highlight.
        g.setColor(new Color(1,1,1,0.2f));
        g.fillRect(0, 0, ref.getWidth() , ref.getHeight()/2);
        
        g.setColor(new Color(0,0,0,1f));
        g.drawRect(0,0,ref.getWidth(),ref.getHeight());
        }
    }
    
    /**
     * Scales an image to percent of its size, treating zero or a negative percent as 1. Example:
     * 200x100 at 50 gives 100x50. A result under one pixel wide or high makes the BufferedImage
     * constructor throw IllegalArgumentException.
     */
    public BufferedImage resizeImage(BufferedImage originalImage, int percent){
    	if (percent <= 0)
            percent = 1;
        // TYPE_CUSTOM cannot be passed to the BufferedImage constructor, so ARGB is used in its
        // place.
        int type = originalImage.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : originalImage.getType();
	int width = originalImage.getWidth(ref)*percent/100;
	int height = originalImage.getHeight(ref)*percent/100;
	BufferedImage ret = new BufferedImage(width, height, type);
	Graphics2D g2d = ret.createGraphics();
        // Src copies the source pixels, alpha included, instead of blending them onto the empty
        // target.
        g2d.setComposite(AlphaComposite.Src);
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.drawImage(originalImage, 0, 0, width, height, null);
	g2d.dispose();
	
	return ret ;        
    }
    
    final class MemoryUpdater implements Runnable
    {
        private RAMMeter meter = RAMMeter.this;
      
        @Override
        public final void run() {
            while (meter.running)
            {
                // Reads only when the clock's millisecond field is 0 or 999, and otherwise sleeps
                // 1 ms. This gives roughly one update per second.
                if (Calendar.getInstance().get(Calendar.MILLISECOND) % 999 == 0)
            {
                String t = "";
                                
                if (sigar != null)
                {
                    if (!meter.hwFailureDisable)
                          try {
                                        meter.perc = sigar.getMem().getUsedPercent(); 
                                        // Math.floor returns a double such as 42.0, and stripping
                                        // ".0" turns it into "42%". Example: 42.7 becomes "42.0",
                                        // then "42%"; 100.0 becomes "100%".
                                        t = Math.floor(meter.perc)+"";
                                        t = t.replace(".0", "")+"%";
                                        // A NaN reading prints as "NaN", which contains "na" once
                                        // lowercased. In that case perc is forced to 1 and the
                                        // text becomes "1%".
                                        if (t.toLowerCase().contains("na"))
                                        {
                                            meter.perc = 1f;
                                            t = Math.floor(meter.perc)+"";
                                            t = t.replace(".0", "")+"%";
                                        }
                                       
                                       if (meter.toset != null)
                                       {
                                         if (meter.mirroredText)
                                             meter.toset.setIcon(new ImageIcon(meter.detext.StringToImageSmall(t) ));
                                         else
                                             meter.toset.setText(t);
                                     }
                                    // Floored so the bar width matches the whole number shown as
                                    // text.
                                    meter.perc = Math.floor(meter.perc);
                                meter.repaint();
                  }catch (SigarException ex) 
                {
                    meter.hwFailureDisable = true;
                }
                    
                }
            }
            else 
                {
                    try {
                         Thread.sleep(1);
                    } catch (InterruptedException ex) {
                        // An interruption is only logged, and the loop carries on as long as
                        // running is true.
                        Logger.getLogger(RAMMeter.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
            
        }
            
    }
        
}
