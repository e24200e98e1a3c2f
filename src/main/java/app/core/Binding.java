package app.core;

/**
 * A value bound to an attribute of a nested value map.
 */
public interface Binding {
}
