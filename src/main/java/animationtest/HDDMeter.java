/*
 * Shows how full one disk root is as a horizontal bar drawn on a label, plus a separate text label
 * reading "free GB / total GB". init takes a first reading of the root and starts a MeterUpdater
 * thread. That thread re-reads the root every two seconds, writes the shared fields and the
 * used-space percentage perc, and asks for a repaint, which paint turns into a coloured bar. The
 * loop ends when the static running flag is cleared or the root no longer exists; the meter is
 * then marked dead and hidden.
 */
package animationtest;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

public class HDDMeter extends JLabel {

    /**
     * Always the same object as this; paint and the inner updater reach the label through it.
     */
    private HDDMeter ref = this;
    /**
     * Used space in percent, 0 to 100 once measured; -1 until the updater's first pass, and paint
     * draws that as 0.
     */
    private double perc = -1;
    /**
     * The three level colours start as the same translucent green, so the bar only changes colour
     * once a setter supplies different ones.
     */
    private Color graphicColorGood = new Color(0f, 1f, 0f, .8f);
    private Color graphicColorNormal = new Color(0f, 1f, 0f, .8f);
    private Color graphicColorCritic = new Color(0f, 1f, 0f, .8f);
    private Color BGCOLOR = new Color(0f, 0f, 0f, .5f);
    private LetterDetection detext;
    /**
     * Static, so one flag is shared by every HDDMeter: init on any instance sets it for all, and
     * stop on any instance ends every updater loop at its next check.
     */
    public static boolean running = false;
    private File drive;
    private FileSystemView fsv = FileSystemView.getFileSystemView();
    private String displayName = "";
    private boolean removable = false;
    private boolean floppy = false;
    private boolean readable = false;
    private boolean writeable = false;
    private float TotalSpaceMB = 0;
    private float TotalSpaceGB = 0;
    private float UsableSpaceMB = 0;
    private float UsableSpaceGB = 0;
    private File root = new File("C:\\");
    private boolean dead = false;
    private int textSize = 9;
    /**
     * Prints at most two decimals, so 12.3456 becomes "12.35".
     */
    private DecimalFormat format = new DecimalFormat("#.##");

    private JLabel capacityInfo = new JLabel();

    public HDDMeter() {
    }

    public void init() {
        if (root != null) {
            displayName = fsv.getSystemDisplayName(root);
            removable = fsv.isDrive(root);
            floppy = fsv.isFloppyDrive(root);
            readable = root.canRead();
            writeable = root.canWrite();
            // Integer long division runs before the float cast, so these first readings are whole
            // numbers; a 500.7 GB disk shows TotalSpaceGB as 500 until the updater's float values
            // replace them.
            TotalSpaceMB = (int) (root.getTotalSpace() / 1024 / 1024);
            TotalSpaceGB = root.getTotalSpace() / 1024 / 1024 / 1024;
            UsableSpaceMB = (int) (root.getUsableSpace() / 1024 / 1024);
            UsableSpaceGB = root.getUsableSpace() / 1024 / 1024 / 1024;

            capacityInfo.setForeground(Color.white);

            /**
             * Start the Counting
             */
            running = true;
            ref.setFont(new Font("Serif", Font.PLAIN, 8));
            ref.setForeground(Color.gray);
            MeterUpdater updater = new MeterUpdater();
            Thread thread = new Thread(updater);
            thread.start();
        } else {
            // With no root, no thread starts and perc stays -1.
            JOptionPane.showMessageDialog(null, "Root was not initialized", "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    public JLabel getCapacityInfo() {
        return capacityInfo;
    }

    public void setCapacityInfo(JLabel capacityInfo) {
        this.capacityInfo = capacityInfo;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public boolean isDead() {
        return dead;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public File getRoot() {
        return root;
    }

    public void setRoot(File root) {
        this.root = root;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Takes effect only after the updater's current sleep, so the meter can stay visible for up to
     * two more seconds.
     */
    public void stop() {
        running = false;
    }

    public File getDrive() {
        return drive;
    }

    public void setDrive(File drive) {
        this.drive = drive;
    }

    public Color getGraphicColorGood() {
        return graphicColorGood;
    }

    public void setGraphicColorGood(Color graphicColorGood) {
        this.graphicColorGood = graphicColorGood;
    }

    public Color getGraphicColorNormal() {
        return graphicColorNormal;
    }

    public void setGraphicColorNormal(Color graphicColorNormal) {
        this.graphicColorNormal = graphicColorNormal;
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

    public double getPerc() {
        return perc;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isRemovable() {
        return removable;
    }

    public boolean isFloppy() {
        return floppy;
    }

    public boolean isReadable() {
        return readable;
    }

    public boolean isWriteable() {
        return writeable;
    }

    public float getTotalSpaceMB() {
        return TotalSpaceMB;
    }

    public float getTotalSpaceGB() {
        return TotalSpaceGB;
    }

    public float getUsableSpaceMB() {
        return UsableSpaceMB;
    }

    public float getUsableSpaceGB() {
        return UsableSpaceGB;
    }

    @Override
    public void paint(Graphics graphics) {
        super.paint(graphics); 
        // Clamps the -1 placeholder and any negative value, so the bar width is never negative.
        if (perc < 0) {
            perc = 0;
        }
        Graphics2D g2 = (Graphics2D) graphics;
        RenderingHints rh = new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2.setRenderingHints(rh);
        g2.setColor(BGCOLOR);
        g2.fillRect(0, 0, ref.getWidth(), ref.getHeight());
        // Below 25 uses the good colour, 25 to 75 inclusive the normal colour, above 75 the critic
        // colour; setting it on graphics also sets it for g2, since both are the same object.
        if (perc < 25) {
            graphics.setColor(graphicColorGood);
        }
        if (perc >= 25 && perc <= 75) {
            graphics.setColor(graphicColorNormal);
        }
        if (perc > 75) {
            graphics.setColor(graphicColorCritic);
        }
        //FILL CAP
        g2.fillRect(0, 0, (int) ((ref.getWidth() * perc) / 100), ref.getHeight());
        //FILL STRIP
        g2.setColor(new Color(1f, 1f, 1f, .2f));
        // Lays a 20% white strip over the top half of the label, both bar and background, for a
        // glossy look.
        g2.fillRect(0, 0, ref.getWidth(), ref.getHeight() / 2);
        g2.setColor(new Color(0f, 0f, 0f, 1f));

    }

    public BufferedImage resizeImage(BufferedImage originalImage, int percent) {
        // Zero or negative percentages become 1%. A result that rounds to zero pixels (for example
        // a 50 px wide image at 1%) still makes the BufferedImage constructor throw
        // IllegalArgumentException.
        if (percent <= 0) {
            percent = 1;
        }
        // Integer arithmetic truncates: 641 px at 50% gives 320.
        int img_new_width = (originalImage.getWidth(ref) * percent) / 100;
        int img_new_height = (originalImage.getHeight(ref) * percent) / 100;

        // A BufferedImage cannot be created with TYPE_CUSTOM, so such sources are copied into an
        // ARGB image instead.
        int type = originalImage.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : originalImage.getType();
        BufferedImage resizedImage = new BufferedImage(img_new_width, img_new_height, type);

        Graphics2D g2d = resizedImage.createGraphics();

        // Src writes the source pixels, alpha included, in place of whatever is in the target
        // rather than blending with it.
        g2d.setComposite(AlphaComposite.Src);
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2d.drawImage(originalImage, 0, 0, img_new_width, img_new_height, null);
        g2d.dispose();

        return resizedImage;
    }

    /**
     * This class is the METERUPDATER in a LOOP it will get all infos about the
     * drive and set the values
     */
    final class MeterUpdater implements Runnable {

        /**
         * Captures the enclosing meter so the exit code can set its dead flag and log its root.
         */
        private HDDMeter meter;

        private MeterUpdater() {
            this.meter = HDDMeter.this;
        }

        @Override
        public final void run() {

            // Both conditions are checked once per pass; removing the drive ends the loop only
            // when the sleep is over.
            while (running && this.meter.root.exists()) {
                displayName = fsv.getSystemDisplayName(root);
                removable = fsv.isDrive(root);
                floppy = fsv.isFloppyDrive(root);
                readable = root.canRead();
                writeable = root.canWrite();
                // Float division keeps fractions here, unlike the integer arithmetic in init.
                TotalSpaceMB = (root.getTotalSpace() / 1024.0f / 1024.0f);
                TotalSpaceGB = (root.getTotalSpace() / 1024.0f / 1024.0f / 1024.0f);
                UsableSpaceMB = (root.getUsableSpace() / 1024.0f / 1024.0f);
                UsableSpaceGB = (root.getUsableSpace() / 1024.0f / 1024.0f / 1024.0f);

                capacityInfo.setText(format.format(UsableSpaceGB) + " GB / " + format.format(TotalSpaceGB) + " GB");

                //Set percentage to the used space percentaged of total space
                perc = 100f - UsableSpaceMB * 100f / TotalSpaceMB;

                //A total space of zero gives NaN, so fall back to 1 percent.
                String percentText = String.valueOf(Math.floor(perc)).replace(".0", "") + "%";
                // Only the NaN case matches, since String.valueOf(Double.NaN) is "NaN"; other
                // values print as digits or "Infinity", which contain no "na".
                if (percentText.toLowerCase().contains("na")) {
                    perc = 1;
                    percentText = String.valueOf(Math.floor(perc)).replace(".0", "") + "%";
                }
                //Make percentage 
                perc = Math.floor(perc);

                //Draw the Meter
                ref.repaint();

                try {
                    Thread.sleep(2000);//Wait 2 Seconds
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag. The loop does not check it, so an interrupt
                    // only cuts one sleep short.
                    Thread.currentThread().interrupt();
                }

            }
            // Runs once the loop ends, whether from stop or from the root vanishing; isDead
            // reports it afterwards.
            meter.dead = true;
            ref.setVisible(false);
            System.out.println(this.meter.root + " killed!");
        }
    }
}
