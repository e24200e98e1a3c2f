/*
 * Something placed at a point with a scale factor, which can also resolve an object by context or
 * by name.
 */
package app.core;

import java.awt.Point;

public interface Locatable {

    public void moveTo(int x, int y);

    public Point getLocation();

    public void setScale(double coef);

    public double getScale();

    public Object resolve(Matchable ctx);

    public Object resolve(String name, Matchable ctx, boolean goFirst);

   
}
