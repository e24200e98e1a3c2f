package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A tree layout: from each root, the cells its links lead to become its children; each
 * subtree is laid out bottom-up, joining the children's contours so that siblings keep
 * nodeGap apart, then the cells are placed top-down. direction is the side the root is on
 * (1 north, 3 east, 5 south, 7 west), orientation aligns nodes in their row (0 centre, 1 top,
 * 3 bottom), levelGap is the distance between rows.
 */
public abstract class TreeLayoutBase implements TopoVisitor {
    public LayoutAdapter adapter;
    public int direction = 1;
    public int orientation = 1;
    public boolean centered = false;
    public double levelGap = 20;
    public double nodeGap = 15;
    public Map nodes = new HashMap();

    public void visit(Event event) {
        handleEvent(event);
    }

    public void handleEvent(Event event) {
        adapter = event.getAdapter();
        // nodes is emptied for each event, so the cells seen are tracked for one layout run only.
        nodes.clear();
        Object[] roots = event.getCells();
        for (int i = 0; i < roots.length; i++) {
            LayoutNode root = build(roots[i], null);
            List<Double> levelHeights = new ArrayList<Double>();
            // A row's height is the tallest node on it, counted per root: nodes 10 and 30 high on
            // row 1 give 30 for both.
            measure(root, 0, levelHeights);
            setLevelHeights(root, 0, levelHeights);
            root.setLevel(0);
            // Works bottom-up: children are laid out before their parent joins their contours.
            layoutNode(root);
            root.placeNode(null, 0);
        }
    }

    private LayoutNode build(Object cell, LayoutNode parent) {
        LayoutNode node = nodeFor(cell);
        node.parent = parent;
        // For east and west roots the tree grows sideways. Width and height are swapped so the
        // layout can work as for north-south.
        boolean across = direction == 3 || direction == 7;
        node.width = across ? adapter.getHeight(cell) : adapter.getWidth(cell);
        node.height = across ? adapter.getWidth(cell) : adapter.getHeight(cell);
        for (Object link : adapter.findLinks(cell, null, false, true)) {
            Object target = adapter.getTarget(link);
            // A cell already in nodes is skipped. This stops cycles and keeps each cell under its
            // first parent, provided nodeFor records cells in nodes.
            if (target != null && !nodes.containsKey(target)) {
                node.addChild(build(target, node));
            }
        }
        return node;
    }

    private static void measure(LayoutNode node, int level, List<Double> heights) {
        if (heights.size() <= level) {
            heights.add(0.0);
        }
        heights.set(level, Math.max(heights.get(level), node.height));
        for (LayoutNode child : node.children) {
            measure(child, level + 1, heights);
        }
    }

    private static void setLevelHeights(LayoutNode node, int level, List<Double> heights) {
        node.levelHeight = heights.get(level);
        for (LayoutNode child : node.children) {
            setLevelHeights(child, level + 1, heights);
        }
    }

    public abstract LayoutNode nodeFor(Object key);

    public void layoutNode(LayoutNode node) {
        for (LayoutNode child : node.children) {
            child.setLevel(node.getLevel() + 1);
            layoutNode(child);
        }
        if (!node.children.isEmpty()) {
            layoutChildren(node);
        }
    }

    /**
     * Puts the children side by side, each as close to the ones before as their contours allow,
     * centres them under the node, and makes the node's contours from theirs.
     */
    public void layoutChildren(LayoutNode node) {
        List<double[]> lefts = new ArrayList<double[]>();
        List<double[]> rights = new ArrayList<double[]>();
        double[] x = new double[node.children.size()];
        List<Double> mergedLeft = new ArrayList<Double>();
        List<Double> mergedRight = new ArrayList<Double>();
        for (int i = 0; i < x.length; i++) {
            LayoutNode child = node.children.get(i);
            // Edges are relative to the child's centre: a 30-wide child starts at -15 and 15.
            double[] left = edges(child.leftContour, -child.width / 2, -1);
            double[] right = edges(child.rightContour, child.width / 2, 1);
            if (i > 0) {
                // Finds the least offset that keeps nodeGap between this child's left edge and the
                // merged right edge on every shared row. Right edge 20, left edge -10 and gap 15
                // give 45. Row 0 exists on both sides, so least is always set.
                double least = -Double.MAX_VALUE;
                for (int k = 0; k < Math.min(left.length, mergedRight.size()); k++) {
                    least = Math.max(least, mergedRight.get(k) - left[k] + nodeGap);
                }
                x[i] = least;
            }
            // Merged edges are in the first child's frame, where x[0] stays 0. Rows deeper than
            // all earlier children are appended.
            for (int k = 0; k < left.length; k++) {
                if (k < mergedLeft.size()) {
                    mergedLeft.set(k, Math.min(mergedLeft.get(k), x[i] + left[k]));
                    mergedRight.set(k, Math.max(mergedRight.get(k), x[i] + right[k]));
                } else {
                    mergedLeft.add(x[i] + left[k]);
                    mergedRight.add(x[i] + right[k]);
                }
            }
        }
        // Centres the parent midway between its first and last child: x of 0, 30 and 60 give
        // shifts of -30, 0 and 30.
        double middle = (x[0] + x[x.length - 1]) / 2;
        for (int i = 0; i < x.length; i++) {
            node.children.get(i).shift = x[i] - middle;
        }
        // The contours below the node are rebuilt from the merged edges, moved into the node's
        // frame.
        node.leftContour.next = chain(-node.width / 2, mergedLeft, -middle, -1);
        node.rightContour.next = chain(node.width / 2, mergedRight, -middle, 1);
    }

    /** A subtree's edge on each level, from its root's centre, from a contour's chain. */
    private static double[] edges(LayoutNode.Contour contour, double first, int side) {
        List<Double> list = new ArrayList<Double>();
        list.add(first);
        for (LayoutNode.Contour c = contour.next; c != null; c = c.next) {
            // Each contour step stores the change from the level above, positive outward. The left
            // side is therefore negated.
            list.add(list.get(list.size() - 1) + side * c.offset);
        }
        double[] result = new double[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    /** The contour levels below a node from its children's merged edges. */
    private static LayoutNode.Contour chain(double nodeEdge, List<Double> merged, double move, int side) {
        LayoutNode.Contour head = null;
        LayoutNode.Contour last = null;
        double previous = nodeEdge;
        for (double edge : merged) {
            LayoutNode.Contour c = new LayoutNode.Contour();
            // Outward step from the previous level: a left edge of -15 followed by -40 gives an
            // offset of 25.
            c.offset = side * (edge + move - previous);
            previous = edge + move;
            if (head == null) {
                head = c;
            } else {
                last.next = c;
            }
            last = c;
        }
        return head;
    }
}
