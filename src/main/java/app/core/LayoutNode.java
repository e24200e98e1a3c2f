package app.core;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A node of a tree layout: its cell (key), children, size, level, its centre's shift from its
 * parent's centre, and the left and right contours of its subtree, level by level.
 */
public abstract class LayoutNode {
    /**
     * One level of a contour: how far this level's edge lies outside the level above's edge.
     */
    public static class Contour {
        /**
         * How far this level's edge lies outside the level above; next is the level below, null at
         * the deepest.
         */
        public double offset;
        public Contour next;
    }

    public Object key;
    public List<LayoutNode> children = new ArrayList<LayoutNode>();
    public double width;
    public double height;
    public double levelHeight;
    public double shift;
    public double rowY;
    /**
     * Each contour starts as one level with offset 0 and no next.
     */
    public Contour leftContour = new Contour();
    public Contour rightContour = new Contour();
    /**
     * Set directly in the package; addChild does not set it.
     */
    LayoutNode parent;
    private int level;

    public LayoutNode(Object key) {
        this.key = key;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public void addChild(LayoutNode child) {
        children.add(child);
    }

    /** The parent node. */
    public LayoutNode getParent() {
        return parent;
    }

    /** Sets the cell's position; position is the parent's centre point on its row, null for the root. */
    public abstract void placeNode(Point2D position, double spacing);
}
