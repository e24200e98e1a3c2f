package app.core;

/**
 * An entry of the TargetRegistry's table.
 */
public class TargetEntry {
}
