/*
 * Shows, hides, shakes and previews this frame with animations that run on their own threads. Each
 * public entry point starts a new AnimationTask with a mode number. The task plays a show or hide
 * sound, runs the motion and opacity loop for that mode, and hides the frame at the end when it
 * was built with show false. Tasks share the frame's flags: opened and killAnimationThreads are
 * static, so every instance sees them, and animateing keeps a preview from starting while a
 * vertical slide runs. showPreview waits for a running preview to finish before it starts the next
 * one.
 */
package animationtest;

import com.sun.awt.AWTUtilities;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class MyFrame extends JFrame {

    /**
     * Centres the frame on the screen using its preferred size. For a 1920x1080 screen and a
     * preferred size of 400x300, x = 960 - 200 = 760 and y = 540 - 150 = 390. screenSize is usable
     * here because field initializers run before the constructor body.
     */
    public MyFrame() {
  
            //position the window relative to the size of the screen
        this.setBounds(
                (int) ((screenSize.width / 2) - ((this.getPreferredSize().getWidth()) / 2)), //x
                (int) ((screenSize.height / 2) - (((this.getPreferredSize().getHeight())) / 2)), //y
                (int) this.getPreferredSize().getWidth(), //width
                (int) this.getPreferredSize().getHeight()); //height
 
        // The relative path is resolved against the process working directory, not the classpath.
        this.setIconImage(Toolkit.getDefaultToolkit().getImage("Icons//AppIcon.png"));
    }
    
    /**
     * Mode 2 is slideVertical. When showing, the frame is made visible before the thread starts so
     * the slide can be seen. When hiding, the frame stays visible until the task's run ends with
     * setVisible(false).
     */
    public void setVisible2(boolean m) {
        
        if(m){ super.setVisible(true); 
        
           AnimationTask animateTask = new AnimationTask(true);
                 animateTask.setMode(2);
                 Thread  animateThread = new Thread(animateTask);
                 
                 animateThread.start();
           return;
        }
        else{
            
             AnimationTask animateTask = new AnimationTask(false);
             Thread  animateThread = new Thread(animateTask);
                 animateTask.setMode(2);

                 animateThread.start();
        }
        
    }
    
    /**
     * Mode 3 is slideHorizontal, which hides the frame when it finishes, whichever way m points.
     */
    public void setVisible3(boolean m) {
        
        if(m){ super.setVisible(true); 
        
           AnimationTask animateTask = new AnimationTask(true);
                 animateTask.setMode(3);
                 Thread  animateThread = new Thread(animateTask);
                 
                 animateThread.start();
           return;
        }
        else{
            
             AnimationTask animateTask = new AnimationTask(false);
             Thread  animateThread = new Thread(animateTask);
                 animateTask.setMode(3);

                 animateThread.start();
        }
        
    }
    
    /**
     * Setting killAnimationThreads makes a running preview's hold loop break early, so it reaches
     * slideOut, which clears opened. The caller then polls every 10 ms until opened is false,
     * resets the flag, and only then starts mode 7. The calling thread blocks for that whole wait.
     */
    public void showPreview(){
        
        AnimationTask animateTask = new AnimationTask(true);
        Thread  animateThread = new Thread(animateTask);
       killAnimationThreads = true;
       while(isOpened()) { 
           
           try {
               Thread.sleep(10);
           } catch (InterruptedException ex) {
               Logger.getLogger(MyFrame.class.getName()).log(Level.SEVERE, null, ex);
           }
       }
       killAnimationThreads = false;
       
        animateTask.setMode(7);
        animateThread.start(); 
        // Counts previews started; it is only ever incremented.
        ThCount++;
        
    }
    
    /**
     * run has no branch for mode 5, so after setVisible(true) the task only plays the show sound,
     * and the frame stays visible.
     */
    public void OPEN(){
      
        super.setVisible(true); 
        
           AnimationTask animateTask = new AnimationTask(true);
                 animateTask.setMode(5);
                 Thread  animateThread = new Thread(animateTask);
                 
                 animateThread.start();
         
    }
    
    /**
     * With close the hide sound is played and the frame is hidden where it is; without it, the
     * show sound is played and the frame stays.
     */
    public void CLOSE(boolean close){
        
        super.setVisible(true); 
        
           // Mode 6 has no motion branch either; the task plays the sound and, when close is true,
           // ends by hiding the frame.
           AnimationTask animateTask = new AnimationTask(!close);
                 animateTask.setMode(6);
                 Thread  animateThread = new Thread(animateTask);
                 
                 animateThread.start();
        
    }
    
    /**
     * Mode 4 shakes the frame; show is true, so the frame stays visible afterwards.
     */
    public void BUZZ(){ 
        super.setVisible(true); 
        
           AnimationTask animateTask = new AnimationTask(true);
                 animateTask.setMode(4);
                 Thread  animateThread = new Thread(animateTask);
                 
                 animateThread.start();
    }

       /**
        * super.dispose() is never called, so the frame is slid up, faded out and hidden rather
        * than released.
        */
       @Override
    public void dispose(){
        
             AnimationTask animateTask = new AnimationTask(false);
             Thread  animateThread = new Thread(animateTask);
                 animateTask.setMode(2);

                 animateThread.start();
    }

    /**
     * One task per animation, each run on a fresh thread. It reads and moves the enclosing frame
     * through ref and shares its flags with every other task.
     */
    final class AnimationTask implements Runnable{

        
        /**
         * Picks the show or hide sound and decides whether run hides the frame at the end; mode 7
         * forces it to true.
         */
        private boolean show;
        /**
         * Starts at 1 (fadeVertical) and must be set before the thread starts.
         */
        private int mode;
        
        public AnimationTask(boolean m) {
            
          show = m;
          mode = 1;
          
        }
        
        /**
         * The order is: mark animatingDrawer, pick and load the sound, play it if sound is
         * enabled, run at most one motion for the mode, hide the frame when show is false, then
         * clear animatingDrawer. Modes other than 1, 2, 3, 4 and 7 run no motion.
         */
        @Override
        public final void run(){
    
            animatingDrawer = true;
           File f;
            
           Calendar c =  Calendar.getInstance();
           
           // Christmas season uses its own sounds
           if(c.get(Calendar.MONTH) == Calendar.DECEMBER && c.get(Calendar.DATE) > 10 || c.get(Calendar.MONTH) == Calendar.JANUARY && c.get(Calendar.DATE) < 10){
            // && binds tighter than ||, so the seasonal sounds apply from 11 December to 31
            // December and from 1 January to 9 January.
            if(show)
              f = new File(window.userHomePath + "audio" + File.separator + "windowShowChristmas.mp3");
            else
              f = new File(window.userHomePath + "audio" + File.separator + "windowHideChristmas.mp3");
               
           }else{
               
               if(show)
                   f = new File(window.userHomePath + "audio" + File.separator + "windowShow.mp3");
               else
                   f = new File(window.userHomePath + "audio" + File.separator + "windowHide.mp3");
           }
           
                // The source is set even when sound is disabled; only the play call depends on
                // SFXenabled.
                SFX.setSource(f.getAbsolutePath(), true);
                
              if(SFXenabled)
               SFX.play();
            
                  if(mode == 1)
                  fadeVertical();
                  
                  if(mode == 2)
                  slideVertical();
                  
                  if(mode == 3)
                  slideHorizontal();
                  
                  if(mode == 4)
                  shake();
                  
                  //7 is reserved for showing preview
                  if(mode == 7){
                      slideIn();
                      // slideOut has already hidden the frame, so forcing show to true stops the
                      // hide step below from running a second time.
                      show = true;
                  }
                 
             
                 if(!show)
                 ref.setVisible(false);
                
                 animatingDrawer = false;
        }
        
         public final void setMode(int m){
          mode = m;
           
        }
        
         /**
          * i counts down from verticalDistance in steps of 10. With the default 10 there are two
          * frames: i = 10 gives opacity 0 and i = 0 gives opacity 1 when showing, and the reverse
          * when hiding.
          */
         private void fadeVertical(){
             
             
             for(int i = verticalDistance; i >= 0; i-=10){
              
                  // Dividing by the decade that contains the distance brings the opacity to
                  // exactly 1 only when the distance is 10, 100 or 1000; for 350 it peaks at 0.35.
                  float opacity = verticalDistance - i;

                  
                  if(verticalDistance <= 10)
                     opacity = opacity/10;
                  if(verticalDistance > 10 && verticalDistance <= 100)
                     opacity = opacity/100;
                  if(verticalDistance > 100 && verticalDistance <= 1000)
                     opacity = opacity/1000;
                  

                  
                  if(show){
                    AWTUtilities.setWindowOpacity(ref,opacity);
                    // When showing, the frame is placed at the screen centre raised by i pixels,
                    // so it settles exactly centred when i reaches 0.
                    ref.setLocation((int)(screenSize.getWidth() / 2.0 - ref.getWidth() / 2),(int)(screenSize.getHeight() / 2.0 - ref.getHeight() / 2 )- i);
                   
                  }else{
                  int y = ref.getY();
                  float opacity2 = i;
                  
                  if(verticalDistance <= 10)
                     opacity2 = opacity2/10;
                  if(verticalDistance > 10 && verticalDistance <= 100)
                     opacity2 = opacity2/100;
                  if(verticalDistance > 100 && verticalDistance <= 1000)
                     opacity2 = opacity2/1000;
                  
                    AWTUtilities.setWindowOpacity(ref,opacity2);
                    // When hiding, y is re-read each step, so the frame rises by i/2 pixels per
                    // step: 5 pixels at i = 10 and none at i = 0.
                    ref.setLocation(ref.getX(),y - i/2);
                  }
           
           try {
               Thread.sleep(30);
               
           } catch (InterruptedException ex) {
               Logger.getLogger(MyFrame.class.getName()).log(Level.SEVERE, null, ex);
           }
             }
            }
         
         /**
          * With verticalDistance 10 and verticalStep 1 there are 11 steps with offsets 10, 9, … 0.
          * y is re-read each time, so the offsets add up to 55 pixels: downward when showing,
          * upward when hiding. Opacity runs from 0 to 1 when showing and from 1 to 0 when hiding.
          */
         private void slideVertical(){
             
             // While this flag is set, slideIn does nothing, so a preview cannot start in the
             // middle of this slide.
             animateing = true;
             
             int width = ref.getWidth();
             int height = ref.getHeight();
             int y = ref.getY();
             int x = ref.getX();
             
             if(show){
                 ref.setBounds(x,y,width,height);
                 }
             
             for(int i = verticalDistance; i >= 0; i-=verticalStep){
                 
                  int width2 = ref.getWidth();
                  int height2 = ref.getHeight();
                  y = ref.getY();
                  x = ref.getX();
                 
              
                          
                  float opacity = verticalDistance - i;
             
                  
                  if(verticalDistance <= 10)
                     opacity = opacity/10;
                  if(verticalDistance > 10 && verticalDistance <= 100)
                     opacity = opacity/100;
                  if(verticalDistance > 100 && verticalDistance <= 1000)
                     opacity = opacity/1000;
   
                 
                  if(show){
   
                    AWTUtilities.setWindowOpacity(ref,opacity);  
                    
                    ref.setBounds(x,y + i,width2,height2);
                    }
                  else{
                      
                  float opacity2 = i;
                  
                  if(verticalDistance <= 10)
                     opacity2 = opacity2/10;
                  if(verticalDistance > 10 && verticalDistance <= 100)
                     opacity2 = opacity2/100;
                  if(verticalDistance > 100 && verticalDistance <= 1000)
                     opacity2 = opacity2/1000;
                  
                  
                     AWTUtilities.setWindowOpacity(ref,opacity2);
                     
                     ref.setBounds(x,y - i,width2,height2);
                     
                  }
           
           try {
               Thread.sleep(30);
               
           } catch (InterruptedException ex) {
               Logger.getLogger(MyFrame.class.getName()).log(Level.SEVERE, null, ex);
           }
             }
             if(show){
             // Records the final state; this method is the only place that sets the flag.
             openedDRawer = true;
             }else{
             openedDRawer = false;
             }
             animateing = false;
             
             // A location queued through setWindowLocation during the slide is applied once the
             // slide ends, even after a hide, and then cleared.
             if(WindowLocation != null){
                 ref.setLocation(WindowLocation);
                 WindowLocation = null;
         }
         }
         
         /**
          * Works in three phases. The frame starts just past the right screen edge, aligned to the
          * bottom, and moves left while fading in; it then creeps left one pixel at a time;
          * finally it fades out while still moving left. The frame is then hidden whatever show
          * says. Position and opacity change only when show is true; otherwise each loop just
          * waits out its steps.
          */
         private void slideHorizontal(){
             int width = ref.getWidth();
             int height = ref.getHeight();
             
                 int x = (int)screenSize.getWidth();
                 int y = (int)screenSize.getHeight() - height;
                
                 if(show)
                    ref.setBounds(x,y,width,height);
                 
                 float baseOpacity = 1F;
                 
                 
                 // Recomputed from the screen width on every run, replacing whatever value the
                 // field held.
                 horizontalDistance = (int)(screenSize.getWidth() / 2F);
                 
                 
                 // baseOpacity uses the same decade divisor as the loops, so opacity /
                 // baseOpacity reduces to (distance - i) / distance. For 960, baseOpacity is
                 // 0.96.
                 if(horizontalDistance <= 10)
                     baseOpacity = horizontalDistance/10F;
                  if(horizontalDistance > 10 && horizontalDistance <= 100)
                     baseOpacity = horizontalDistance/100F;
                  if(horizontalDistance > 100 && horizontalDistance <= 1000)
                     baseOpacity = horizontalDistance/1000F;
                  if(horizontalDistance > 1000 && horizontalDistance <= 10000)
                     baseOpacity = horizontalDistance/10000F;
                 
             // On a 1920-wide screen the distance is 960 and the step is 100, so i runs 960, 860,
             // … 60. That is 10 steps, 1000 pixels to the left, with opacity (960 - i) / 960
             // rising from 0 to 0.9375.
             for(int i = horizontalDistance; i >= 0; i-=horizontalStep){
                 
                
             
                 int width2 = ref.getWidth();
                 int height2 = ref.getHeight();
                 y = ref.getY();
                 x = ref.getX();
                  
                     
                 float opacity = horizontalDistance - i;
             
                  
                  if(horizontalDistance <= 10)
                     opacity = opacity/10;
                  if(horizontalDistance > 10 && horizontalDistance <= 100)
                     opacity = opacity/100;
                  if(horizontalDistance > 100 && horizontalDistance <= 1000)
                     opacity = opacity/1000;
                  if(horizontalDistance > 1000 && horizontalDistance <= 10000)
                     opacity = opacity/10000;
                  
                  
                  if(show){
   
                    AWTUtilities.setWindowOpacity(ref,opacity / baseOpacity);  

                    ref.setBounds(x - horizontalStep,y,width2,height2);
                    
                  }
                 
                 try {
               Thread.sleep(30);
               
           } catch (InterruptedException ex) {
               Logger.getLogger(MyFrame.class.getName()).log(Level.SEVERE, null, ex);
           }
             }

            
             // For a frame 400 wide, i runs from 600 down to 0 in steps of 5. That is 121
             // one-pixel moves, about 3.6 s at 30 ms each.
             for(int i = ref.getWidth() + ref.getWidth()/2; i >= 0; i-=5){
                 
                 int width2 = ref.getWidth();
                 int height2 = ref.getHeight();
                 y = ref.getY();
                 x = ref.getX();
                 
                 ref.setBounds(x - 1,y,width2,height2);
                 
                  try {
               Thread.sleep(30);
               
           } catch (InterruptedException ex) {
               Logger.getLogger(MyFrame.class.getName()).log(Level.SEVERE, null, ex);
           }
             }
             for(int i = horizontalDistance; i >= 0; i-=horizontalStep){
                 
                
                 int width2 = ref.getWidth();
                 int height2 = ref.getHeight();
                 y = ref.getY();
                 x = ref.getX();
             
                  // i / decade / baseOpacity reduces to i / distance, so here the opacity falls
                  // from 1 towards 0.
                  float opacity2 = i;
                  
                  if(horizontalDistance <= 10)
                     opacity2 = opacity2/10;
                  if(horizontalDistance > 10 && horizontalDistance <= 100)
                     opacity2 = opacity2/100;
                  if(horizontalDistance > 100 && horizontalDistance <= 1000)
                     opacity2 = opacity2/1000;
                  if(horizontalDistance > 1000 && horizontalDistance <= 10000)
                     opacity2 = opacity2/10000;
                  
                  if(show){
   
                    AWTUtilities.setWindowOpacity(ref,opacity2 / baseOpacity);  

                    ref.setBounds(x - horizontalStep,y,width2,height2);
                    
                  }
                 
                 try {
               Thread.sleep(30);
               
           } catch (InterruptedException ex) {
               Logger.getLogger(MyFrame.class.getName()).log(Level.SEVERE, null, ex);
           }
             }
             ref.setVisible(false);
         }
         
         /**
          * i runs 200, 170, … 20, so there are 7 jolts. Each jolt picks a random opacity and an
          * offset of up to ±30 pixels from the position saved at the start, so the offsets never
          * add up. Full opacity and the saved bounds are restored afterwards.
          */
         private void shake(){
             int y = ref.getY();
             int x = ref.getX();
             int width = ref.getWidth();
             int height = ref.getHeight();
             
             for(int i = shakeDistance; i >= 0; i-=shakeStep){
             if(show){
                  float opacity = (float)Math.random();
   
                AWTUtilities.setWindowOpacity(ref,opacity);  
                
                         
                 ref.setBounds(x + (randomOffset(-30,30)),y + (randomOffset(-30,30)),width,height);
                    
                  }
           
           try {
               Thread.sleep(30);
               
           } catch (InterruptedException ex) {
               Logger.getLogger(MyFrame.class.getName()).log(Level.SEVERE, null, ex);
           }
             }
            AWTUtilities.setWindowOpacity(ref,1F);
            ref.setBounds(x,y,width,height);
         }
         
         private int randomOffset(int min, int max){
         // Math.random() is in [0, 1), so (int)(r * 60) is 0 to 59, and the result for (-30, 30)
         // is -30 to 29; max itself is never returned.
         return min + (int)(Math.random()*(max - min));
         }
         
         /**
          * With slideDistance 200 and slideStep 20 there are 11 steps. Each moves the frame 20
          * pixels left (220 in all), and opacity i / 1000 falls from 0.2 to 0. Clearing opened at
          * the end is what releases a waiting showPreview.
          */
         private void slideOut(){
             int x,y;
             for(int i = slideDistance; i >= 0; i-=slideStep){
                 
                 int width2 = ref.getWidth();
                 int height2 = ref.getHeight();
                 y = ref.getY();
                 x = ref.getX();
             
                  float opacity2 = i;
                  
                  if(slideDistance <= 10)
                     opacity2 = opacity2/10;
                  if(slideDistance > 10 && slideDistance <= 100)
                     opacity2 = opacity2/100;
                  if(slideDistance > 100 && slideDistance <= 1000)
                     opacity2 = opacity2/1000;
                  if(slideDistance > 1000 && slideDistance <= 10000)
                     opacity2 = opacity2/10000;
                  
                  if(show){
   
                    AWTUtilities.setWindowOpacity(ref,opacity2);  

                    ref.setBounds(x - slideStep,y,width2,height2);
                    
                  }
                 
                 try {
               Thread.sleep(30);
               
           } catch (InterruptedException ex) {
               Logger.getLogger(MyFrame.class.getName()).log(Level.SEVERE, null, ex);
           }
             }
             opened = false;
            ref.setVisible(false);
         }
         
         /**
          * Does nothing while slideVertical runs. corner and label must have been set beforehand,
          * since both are dereferenced here. The frame starts slideDistance pixels left of corner
          * and is centred 20 pixels below mouseOnY.
          */
         private void slideIn(){
          
            try {
                if(!isAnimateing()){
                
                    label.setIcon(iconTochange);
                    
                  int width = ref.getWidth();
                  int height = ref.getHeight();
                  int x = (int)corner.getX() - slideDistance;
                  int y = mouseOnY - height / 2 + 20;
                  
                     ref.setBounds(x,y,width,height);
                     
                     
            // As in slideHorizontal, dividing by baseOpacity makes the fade run from 0 to exactly
            // 1.
            float baseOpacity = 1F;
            
                      
                 if(slideDistance <= 10)
                     baseOpacity = slideDistance/10F;
                  if(slideDistance > 10 && slideDistance <= 100)
                     baseOpacity = slideDistance/100F;
                  if(slideDistance > 100 && slideDistance <= 1000)
                     baseOpacity = slideDistance/1000F;
                  if(slideDistance > 1000 && slideDistance <= 10000)
                     baseOpacity = slideDistance/10000F;
                  
                  // Set before the frame appears, so a showPreview called from now on waits until
                  // slideOut clears it.
                  opened = true;
                  
              ref.setVisible(true);
            
              // There are 11 steps of 20 pixels to the right, so the frame ends 20 pixels right of
              // corner.x. Opacity (200 - i) / 200 rises from 0 to 1.
              for(int i = slideDistance; i >= 0; i-=slideStep){
                 
                 int width2 = ref.getWidth();
                 int height2 = ref.getHeight();
                 y = ref.getY();
                 x = ref.getX();
                  
                     
                 float opacity = slideDistance - i;
             
                  
                  if(slideDistance <= 10)
                     opacity = opacity/10;
                  if(slideDistance > 10 && slideDistance <= 100)
                     opacity = opacity/100;
                  if(slideDistance > 100 && slideDistance <= 1000)
                     opacity = opacity/1000;
                  if(slideDistance > 1000 && slideDistance <= 10000)
                     opacity = opacity/10000;
                  
                  
                  if(show){
   
                    AWTUtilities.setWindowOpacity(ref,opacity / baseOpacity);  

                    ref.setBounds(x + slideStep,y,width2,height2);
                    
                  }
                 
                 try {
               Thread.sleep(30);
               
           } catch (InterruptedException ex) {
               Logger.getLogger(MyFrame.class.getName()).log(Level.SEVERE, null, ex);
           }
             }
                
                // keep the preview visible for a while unless another preview interrupts it
                for(int i = 0; i < 100; i++){
                
                // The hold lasts at most 100 × 20 ms = 2 s; the flag cuts it short.
                if(killAnimationThreads){ break;}
                    Thread.sleep(20);
                }
                slideOut();
                
                }
            } catch (InterruptedException ex) {
                Logger.getLogger(MyFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
     }
         
    /**
     * Lets the inner task reach the frame, since its own this is the task.
     */
    MyFrame ref = this;
    /**
     * Read once when the frame is created; later changes to the screen size are not seen.
     */
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    
    //Fading vertical
    int verticalDistance = 10;
    /**
     * Used only by slideVertical; fadeVertical always steps by 10.
     */
    int verticalStep = 1; 
    
    //sliding horizontal
    int horizontalDistance = 350;
    /**
     * Also the number of pixels each horizontal step moves the frame.
     */
    int horizontalStep = 100;
    
    //shaking
    int shakeDistance = 200;
    /**
     * Only sets how many jolts happen; each jolt's offset comes from randomOffset.
     */
    int shakeStep = 30;
    
    //sliding left to right
    int slideDistance = 200;
    /**
     * Used by both slideIn and slideOut, so the preview moves 20 pixels per step in either
     * direction.
     */
    int slideStep = 20;
    /**
     * Screen y the preview is centred on, set through setmousePoint.
     */
    int mouseOnY = 0;
    
    /**
     * The preview's anchor: it starts slideDistance pixels left of corner.x.
     */
    Point corner;
    javax.swing.JLabel label;
    
    /**
     * Placed on label at the start of each preview.
     */
    Icon iconTochange;
    
    
    /**
     * Static, so it is shared by every MyFrame. It is true from the start of slideIn until
     * slideOut ends.
     */
    static boolean opened = false;
    
    public boolean animatingDrawer = false;
    
    /**
     * Static; one showPreview call cuts short the preview hold in every instance.
     */
    public static boolean killAnimationThreads = false;
    
    public static int ThCount = 0;
    
    private boolean openedDRawer = false;
    
    /**
     * Static switch for sound playback in all frames.
     */
    public static boolean SFXenabled = false;
    
    /**
     * One player per frame; each task replaces its source before playing.
     */
    AudioPlayer SFX = new AudioPlayer();
    
    private boolean animateing = false;
    
    /**
     * Pending location, applied and cleared only at the end of slideVertical.
     */
    private Point WindowLocation = null;
    
    public Point getCorner() {
        return corner;
    }

    public void setCorner(Point corner) {
        this.corner = corner;
    }

    public boolean isAnimating() {
        return animatingDrawer;
    }

    public void setAnimating(boolean animating) {
        this.animatingDrawer = animating;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        // Writes the static flag, so the change is seen by every instance.
        MyFrame.opened = opened;
    }

    public Icon getIconTochange() {
        return iconTochange;
    }

    public void setIconTochange(Icon iconTochange) {
        this.iconTochange = iconTochange;
    }

    public JLabel getLabel() {
        return label;
    }

    public void setLabel(JLabel label) {
        this.label = label;
    }

    public void setmousePoint(int y) {
      mouseOnY = y;
    }

    public boolean isOpenedDRawer() {
        return openedDRawer;
    }

    public void setOpenedDRawer(boolean openedDRawer) {
        this.openedDRawer = openedDRawer;
    }

    public boolean isAnimateing() {
        return animateing;
    }

    public void setAnimateing(boolean animateing) {
        this.animateing = animateing;
    }

    public void setWindowLocation(Point p) {
      WindowLocation = p;
    }

    

}
