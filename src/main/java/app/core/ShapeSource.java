/*
 * Read access to one shape's tag, values, names, rows, cells, and attribute and property maps,
 * plus get and set access to its bounding rectangle.
 */
package app.core;

import java.awt.geom.Rectangle2D;
import java.util.Map;

public interface ShapeSource {
    public Object getTag();
    public Object[] getValues();
    public Object[] getNames();
    public Object[] getRows();
    public Map getAttributes();
    public Map getProperties();
    public Rectangle2D getBounds();
    public void setBounds(Rectangle2D newBounds);
    public Object[] getCells();

}
