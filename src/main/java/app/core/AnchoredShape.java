/*
 * Places a small square marker relative to a backing element. locate works out a point, getBounds
 * centres a size-by-size square on it, and getFactory hands out the shared AnchoredShapeFactory.
 * The point comes from an anchor stored in GraphAttributes under this shape's name when one
 * exists. Otherwise it comes from the node's default location, or, given a root Anchor and a
 * previous location, from node.resolve, optionally snapped onto the node's bounds. getBackingNode
 * remembers the last non-null node, so locating still works after the superclass stops returning
 * one.
 */
package app.core;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.GraphConstants;

public class AnchoredShape extends AbstractShape {

  /**
   * Edge length of the marker square. getBounds centres it using integer halves, so an odd size
   * such as 7 puts 3 units before the location and 4 after it.
   */
  transient public int size = 6;
  static transient public AnchoredShapeFactory instance = new AnchoredShapeFactory();
  /**
   * Global switch read by isAnchorable; while it is false, locate snaps no anchor for any
   * instance.
   */
  public static boolean ANCHORING_ENABLED = true;

  public transient ElementDescriptor cache = null;


  public AnchoredShape() {
  }

  public AnchoredShape(Object cookie) {
    super(cookie);
  }


  @Override
  public ElementDescriptor getBackingNode() {
    // The superclass result is remembered when non-null; when the superclass yields null the
    // remembered node is returned, which is null only if none was ever seen.
    ElementDescriptor node = super.getBackingNode();
    if (node == null)
      return cache;
    cache = node;

    return cache;
  }

  @Override
  public Rectangle2D getBounds() {
    Point2D location = locate();
    double x = 0.0;
    double y = 0.0;
    if (location != null) {
      x = location.getX();
      y = location.getY();
    }
    Rectangle2D bounds = new Rectangle2D.Double(x, y, 0.0, 0.0);
    // center a square of the current size on the location
    bounds.setFrame(bounds.getX() - getSize() / 2, bounds.getY() - getSize() / 2, getSize(), getSize());
    return bounds;
  }

  /**
   * Performs no lookup and returns null for every reference.
   */
  @Override
  public Node findNode(final NodeRef formattedNode) {
    return null;
  }


  public Point2D locate() {
    return locate(null, null);
  }

  public Point2D locate(Anchor rootAnchor) {
    return locate(rootAnchor, null);
  }

  public Point2D locate(Anchor rootAnchor, Point2D oldLoc) {
    ElementDescriptor node = getBackingNode();
    Point2D location = null;

    if (node != null) {
      AnchoredShape parentPort = null;
      Point2D anchorPoint = GraphAttributes.anchorOf(name);

      // With neither a root anchor nor a stored anchor point, the default location is used and
      // both later branches are skipped.
      if (rootAnchor == null && anchorPoint == null)
        location = defaultLocation(node);

      if (anchorPoint != null) {
        double x = anchorPoint.getX();
        double y = anchorPoint.getY();
        Rectangle2D bounds = node.getBounds();
        boolean relativeX = GraphAttributes.isRelativeX(name);
        boolean relativeY = GraphAttributes.isRelativeY(name);

        // A stored value that is not flagged relative is a per-mille fraction of the node: x 500
        // on a node 101 wide gives 500*100/1000 = 50, with PERMILLE 1000. A relative value is
        // added unchanged.
        if (!relativeX)
          x = (x * (bounds.getWidth() - 1)) / GraphConstants.PERMILLE;
        if (!relativeY)
          y = (y * (bounds.getHeight() - 1)) / GraphConstants.PERMILLE;

        Point2D parentLocation;

        if (parentPort != null)
          parentLocation = parentPort.locate(rootAnchor, oldLoc);
        else {
          // The offset is measured from the top-left corner of the node's bounds.
          double parentX = bounds.getX();
          double parentY = bounds.getY();
          parentLocation = new Point2D.Double(parentX, parentY);
        }
        location = new Point2D.Double(parentLocation.getX() + x, parentLocation.getY() + y);
      }
      else if (rootAnchor != null) {
        // Without a previous location there is nothing to resolve or snap against, so the default
        // location is returned at once.
        if (oldLoc == null)
          return defaultLocation(node);

        location = node.resolve(rootAnchor, location, oldLoc);

        if (isAnchorable(rootAnchor) && oldLoc != null) {
          Rectangle2D bounds = node.getBounds();
          // Snapping keeps whichever oldLoc coordinate lies within the node's span, then clamps to
          // the nearest edge. For bounds (0,0,100,50) and oldLoc (150,20), y 20 is taken from the
          // second test and x is clamped to 100.
          if ((oldLoc.getX() >= bounds.getX()) && (oldLoc.getX() <= (bounds.getX() + bounds.getWidth())))
            location.setLocation(oldLoc.getX(), location.getY());
          else if ((oldLoc.getY() >= bounds.getY()) && (oldLoc.getY() <= (bounds.getY() + bounds.getHeight())))
            location.setLocation(location.getX(), oldLoc.getY());

          if (oldLoc.getX() < bounds.getX())
            location.setLocation(bounds.getX(), location.getY());
          else if (oldLoc.getX() > (bounds.getX() + bounds.getWidth()))
            location.setLocation(bounds.getX() + bounds.getWidth(), location.getY());

          if (oldLoc.getY() < bounds.getY())
            location.setLocation(location.getX(), bounds.getY());
          else if (oldLoc.getY() > (bounds.getY() + bounds.getHeight()))
            location.setLocation(location.getX(), bounds.getY() + bounds.getHeight());
        }
      }
    }
    return location;
  }

  /**
   * True only when anchoring is enabled globally, the backing node is not itself an Anchor, the
   * anchor has more than two points, and its style is orthogonal.
   */
  public boolean isAnchorable(final Anchor anchor) {
    if (ANCHORING_ENABLED) {
      ElementDescriptor element = getBackingNode();
      if (!(element instanceof Anchor)) {
        int count = anchor.getPointCount();
        if (count > 2) {
          int type = GraphAttributes.typeOf(anchor.getAttributes());
          if (type == GraphConstants.STYLE_ORTHOGONAL)
            return true;
        }
      }
    }

    return false;
  }

  @Override
  public ElementRenderer getFactory() {
    return instance;
  }

  public int getSize() {
    return size;
  }

  public void setSize(final int size) {
    this.size = size;
  }

}
