/*
 * Builds the undecorated main window as a two-column grid of controls and wires each button to an
 * animation or action of MyFrame or its helpers. A place search fills the combo box from
 * ParsedLocation, and the weather action reuses that same object with the chosen index, so a
 * search must run first. The weather answer becomes HTML in a second frame that slides in, and a
 * third frame shows a thumbnail of this window. Hiding this window waits for its sound and then
 * ends the JVM.
 */
package animationtest;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The program's main window: the meters, the sprite, the fading label, the place search and
 * weather, and a button for each animation. The weather service's key is the JVM property
 * weather.key.
 */
public class window extends MyFrame {

    /**
     * The user's home folder, ending with a separator; the sounds lie in its folder audio.
     */
    public static String userHomePath = System.getProperty("user.home") + File.separator;

    RAMMeter ramMeter = new RAMMeter();
    JLabel ramFigure = new JLabel();
    HDDMeter hddMeter = new HDDMeter();
    SpriteAnim sprite = new SpriteAnim();
    OpacityLabel fading = new OpacityLabel();
    JTextField place = new JTextField(12);
    JComboBox<String> places = new JComboBox<>();
    /**
     * Shared by search and weather: search fills its parallel name and country lists, and weather
     * picks an entry by the combo index, which lines up because items are added in list order.
     */
    ParsedLocation parsedLocation = new ParsedLocation();
    MyFrame notification = new MyFrame();
    JLabel weatherText = new JLabel();
    MyFrame preview = new MyFrame();
    JLabel previewLabel = new JLabel();

    public window() {
        this.setUndecorated(true);
        // Zero rows with two columns lets rows grow as needed, so components pair up left to right
        // in the order they are added.
        JPanel content = new JPanel(new GridLayout(0, 2, 4, 4));
        content.setBackground(Color.darkGray);
        this.setContentPane(content);

        ramMeter.setToset(ramFigure);
        // Mirrored text makes the meter put an image of its figure into ramFigure instead of text.
        ramMeter.setMirroredText(true);
        ramMeter.init();
        content.add(ramMeter);
        content.add(ramFigure);

        // Measures the first file-system root the platform lists.
        hddMeter.setRoot(File.listRoots()[0]);
        hddMeter.init();
        content.add(hddMeter);
        content.add(hddMeter.getCapacityInfo());

        try {
            sprite.setSprite(ImageIO.read(new File("Icons/Sprite.png")));
            // Each frame is as wide as the strip is tall, so the frames are square.
            sprite.setFrameWidth(sprite.getSprite().getHeight());
            sprite.setFramerate(5);
            sprite.start_animation();
        } catch (IOException ex) {
            Logger.getLogger(window.class.getName()).log(Level.SEVERE, null, ex);
        }
        content.add(sprite);
        // Flips between the FW and RW directions on each click.
        content.add(button("Reverse", () -> sprite.setDir(sprite.getDir() == SpriteAnim.FW ? SpriteAnim.RW : SpriteAnim.FW)));

        fading.setForeground(Color.orange);
        content.add(fading);
        // setFadedVisibility blocks until the fade ends
        content.add(button("Fade", () -> new Thread(() -> fading.setFadedVisibility(!fading.isVisible())).start()));

        content.add(place);
        content.add(button("Search", this::search));
        content.add(places);
        content.add(button("Weather", this::weather));

        content.add(button("Buzz", this::BUZZ));
        JButton previewButton = new JButton("Preview");
        // Kept in a variable because preview needs the button's screen position.
        previewButton.addActionListener(e -> preview(previewButton));
        content.add(previewButton);
        content.add(button("Open sound", this::OPEN));
        content.add(button("Close sound", () -> CLOSE(true)));
        content.add(button("Snow", () -> new SnowWindow().init()));
        content.add(button("Close", this::dispose));

        notification.setUndecorated(true);
        notification.add(weatherText);
        preview.setUndecorated(true);
        preview.add(previewLabel);
        preview.setLabel(previewLabel);

        // dispose() only slides the window away; the program ends once it is hidden and its sound
        // has ended
        this.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(ComponentEvent e) {
                // Waits for the playing sound so that exit does not cut it off.
                SFX.waitForEnd();
                System.exit(0);
            }
        });

        this.pack();
        this.setLocationRelativeTo(null);
    }

    private static JButton button(String text, Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        return button;
    }

    /**
     * Lists the places found for the typed text, area and country.
     */
    void search() {
        parsedLocation.setKey(System.getProperty("weather.key", ""));
        parsedLocation.setSearchedText(place.getText());
        parsedLocation.parse();
        // Cleared first so that results of an earlier search do not remain.
        places.removeAllItems();
        // Entry i joins area name i and country i, as in "Paris, France".
        for (int i = 0; i < parsedLocation.getAreaName().size(); i++)
            places.addItem(parsedLocation.getAreaName().get(i) + ", " + parsedLocation.getCountry().get(i));
    }

    /**
     * The current conditions and six days of the chosen place, in a notification that slides in.
     */
    void weather() {
        // With no selection, as with an empty list, the index is -1 and nothing happens.
        if (places.getSelectedIndex() < 0)
            return;
        parsedLocation.setSelected(places.getSelectedIndex());
        Location location = parsedLocation.getLocation();
        WorldWeatherparser parser = new WorldWeatherparser();
        parser.setKey(System.getProperty("weather.key", ""));
        // The query place becomes "latitude,longitude", as in "48.85,2.35".
        parser.setLocation(location.getLatitude() + "," + location.getLongitude());
        try {
            parser.parse();
        } catch (Exception ex) {
            // Any failure of the request or the parse is logged, and no notification is shown.
            Logger.getLogger(window.class.getName()).log(Level.SEVERE, null, ex);
            return;
        }
        WeatherCurrentConditions now = parser.getCurrentConditions();
        StringBuilder text = new StringBuilder("<html><b>" + location.getAreaName() + ", " + location.getCountry()
                + "</b><br>Now " + now.getTempC() + " °C, wind " + now.getWindSpeedKm() + " km/h "
                + now.getWindDir16points() + ", humidity " + now.getHumidity() + " %");
        // The six forecast days in order, each adding a line like "date: min to max °C".
        for (WeatherForecastConditions day : new WeatherForecastConditions[] {parser.getDay1(), parser.getDay2(),
                parser.getDay3(), parser.getDay4(), parser.getDay5(), parser.getDay6()})
            text.append("<br>").append(day.getDate()).append(": ").append(day.getTempMinC()).append(" to ")
                    .append(day.getTempMaxC()).append(" °C");
        weatherText.setText(text.toString());
        notification.pack();
        notification.setVisible3(true);
    }

    /**
     * A thumbnail of this window slides in beside its right edge at the button's height.
     */
    void preview(JButton from) {
        // Paints the root pane into an image the size of this window, capturing its current look.
        BufferedImage shot = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
        getRootPane().paint(shot.getGraphics());
        // Scaled to 30 percent, so a 400x300 window gives a 120x90 thumbnail.
        BufferedImage thumbnail = ramMeter.resizeImage(shot, 30);
        preview.setIconTochange(new ImageIcon(thumbnail));
        preview.setSize(thumbnail.getWidth(), thumbnail.getHeight());
        // The preview's anchor is this window's top-right corner on screen.
        preview.setCorner(new Point(getX() + getWidth(), getY()));
        // The vertical centre of the pressed button on screen, which the thumbnail lines up with.
        preview.setmousePoint(from.getLocationOnScreen().y + from.getHeight() / 2);
        // showPreview waits for an earlier preview to end
        new Thread(preview::showPreview).start();
    }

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
        // Scales a random value in [0,1) to max-min+1 steps: with (0, 4), 0.99 gives 4 and 0.0
        // gives 0.
        return min + (int) (Math.random() * ((max - min) + 1));
    }

    public static void main(String[] args) {
        // Set before any frame is shown so that the show sound plays.
        MyFrame.SFXenabled = true;
        // Built and shown on the event thread; setVisible2 runs MyFrame's sliding show.
        EventQueue.invokeLater(() -> new window().setVisible2(true));
    }
}
