/*
 * Contract for a change object, which apply carries out.
 */
package app.core;

public interface UndoableChange {

	public abstract void apply();
}
