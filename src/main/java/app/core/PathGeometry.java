package app.core;

/**
 * The geometry a view holds for a cell.
 */
public abstract class PathGeometry {
}
