/*
 * Holds a mutable x, y pair of doubles that can be serialized and cloned; Bounds builds its
 * rectangle on it.
 */
package app.core;

import java.io.Serializable;

/**
 * A point of the graph's geometry.
 */
public class CurvePoint implements Serializable, Cloneable {
    protected double x;
    protected double y;

    public CurvePoint() {
        this(0, 0);
    }

    public CurvePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    /**
     * The field-by-field copy is independent, since both fields are primitives. The catch cannot
     * fire, because the class is Cloneable.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
