package app.core;

import java.util.Map;

import org.w3c.dom.Node;

/**
 * The XML binder of cells (TreeNodes). A cell is read into a copy of the binder's template cell,
 * since a cell need have no constructor without arguments.
 */
public class ElementMarker extends XmlBinder {

    public ElementMarker(Object target, String[] includes, String[] excludes, Map<String, String> attributeNames) {
        super(target, includes, excludes, attributeNames);
    }

    /** A new cell: a copy of the template. */
    @Override
    public Object newValue(Node node) {
        try {
            // Every call clones the template. A template that refuses cloning yields null instead
            // of an exception.
            return ((TreeNode) getTarget()).clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }
}
