/*
 * Receives objects to place, either at explicit x and y coordinates or without them.
 */
package app.core;

public interface Positioner {

	public abstract void placeAt(Object userData, double x, double y);

	public abstract void place(Object userData);

}
