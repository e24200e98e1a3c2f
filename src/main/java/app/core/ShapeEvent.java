/*
 * Event that carries, along with its source, the ShapeSource it concerns, which getShape returns
 * unchanged.
 */
package app.core;

import java.util.EventObject;

public class ShapeEvent extends EventObject {

    public ShapeSource shape;

    public ShapeEvent(Object source, ShapeSource shape) {
        super(source);
        this.shape = shape;
    }

    public ShapeSource getShape() {
        return shape;
    }
}
