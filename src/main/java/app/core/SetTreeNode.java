package app.core;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * A tree node whose children are not ordered.  The children are kept in a
 * HashSet.
 *
 */
public class SetTreeNode extends GraphCell implements LinkSet {

	//
	// The children of this node.
	//
	public HashSet children = new HashSet(4,0.75f);

	//
	// The parent of this node.
	//
	public LinkSet parent;

	public SetTreeNode() {
		this(null, null);
	}

	public SetTreeNode(Object userObject) {
		this(userObject, null);
	}

	public SetTreeNode(Object userObject, LinkSet parent) {
		super(userObject);
		setAllowsChildren(false);
		this.parent = parent;
	}

	@Override
	public Iterator iterator() {
		return children.iterator();
	}

	// Adds the given object to the children
	@Override
	public boolean addChild(Object obj) {
		return children.add(obj);
	}

	@Override
	public boolean remove(Object obj) {
		return children.remove(obj);
	}

	public Set getChildren() {
		return new HashSet(children);
	}


	public void setChildren(Set childSet) {
		this.children = new HashSet(childSet);
	}

	// Returns the parent of this node
	@Override
	public LinkSet getParentNode() {
		return this.parent;
	}

	// Sets the parent of this node
	@Override
	public void setParentNode(LinkSet parent) {
		this.parent = parent;
	}

	@Override
	public Object clone() {
		SetTreeNode i = ((SetTreeNode)super.clone());
	    i.children = new HashSet();
	    return i;
	}

    public static Properties getSystemProperties(){ 
		return System.getProperties();
	}
}
