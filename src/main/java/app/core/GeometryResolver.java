package app.core;

/**
 * Finds the geometry a view holds for a cell.
 */
public interface GeometryResolver {
    /**
     * The cell's geometry; when create is true, a missing one is made first.
     */
    PathGeometry resolve(Object cell, boolean create);
}
