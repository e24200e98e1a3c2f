/*
 * Callback contract: handle receives the sending object and its event arguments.
 */
package app.core;

public interface Handler {

	public abstract void handle(Object sender, CallbackArgs args);

}
