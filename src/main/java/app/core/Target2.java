package app.core;

public interface Target2 {

	public abstract void apply();
}
