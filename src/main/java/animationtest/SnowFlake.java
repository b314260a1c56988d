/*
 * Represents one snowflake with an integer position and size. Its drawable shape is rebuilt on
 * every move, as an ellipse or a square depending on SnowWindow.smoothGraphics at that moment.
 */
package animationtest;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

public class SnowFlake {

    private int size = 30,x=0,y=0;
    private Shape circle;

    public SnowFlake(int x,int y,int size) {
        this.size = size;
        this.x = x;
        this.y = y;
        
        if (SnowWindow.smoothGraphics)
            circle = new Ellipse2D.Float(x, y, size, size);
        else
            circle = new Rectangle2D.Float(x, y, size, size);
        
    }
    
    public Shape getCircle()
    {
        return circle;
    }

    /**
     * The shape set here lasts only until the next setLocation() rebuilds it.
     */
    public void setCircle(Ellipse2D circle) {
        this.circle = circle;
    }
    
    public void setLocation(int x,int y)
    {
        this.x = x;
        this.y = y;

        if (SnowWindow.smoothGraphics)
            circle = new Ellipse2D.Float(x, y, size, size);
        else
            circle = new Rectangle2D.Float(x, y, size, size);
        
    }
    
    
    public int getSize() {
        return size;
    }

    /**
     * The new size shows up in the shape only after the next setLocation().
     */
    public void setSize(int size) {
        this.size = size;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
    
}
