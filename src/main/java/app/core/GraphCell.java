package app.core;

import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import org.jgraph.graph.AttributeMap;

/**
 * A cell of a JGraph graph that holds a user object (for the topology, the TopoObject it
 * shows) and the cell's attributes.
 */
public class GraphCell extends DefaultMutableTreeNode implements org.jgraph.graph.GraphCell {
	private AttributeMap attributes = new AttributeMap();

	public GraphCell(Object userObject) {
		super(userObject);
	}

	public AttributeMap getAttributes() {
		return attributes;
	}

	public void setAttributes(AttributeMap attributes) {
		this.attributes = attributes;
	}

	public Map changeAttributes(Map change) {
		// The change map is applied to this cell's own attribute map.
		return attributes.applyMap(change);
	}

	public Object clone() {
		GraphCell cell = (GraphCell) super.clone();
		// DefaultMutableTreeNode.clone gives a copy without parent or children that shares the
		// user object; the attribute map is cloned so the two cells' attributes stay apart.
		cell.attributes = (AttributeMap) attributes.clone();
		return cell;
	}
}
