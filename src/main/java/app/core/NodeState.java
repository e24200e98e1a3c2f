/*
 * Node state that extends Bounds with an enabled flag, an owner view, a payload, an attribute map,
 * CurvePoint children and branch bounds. addChild creates the children list lazily and treats its
 * first entry as the source end and its last entry as the target end. clone copies the geometry
 * and deep-copies points and branches.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NodeState extends Bounds {

	private static final long serialVersionUID = 7588335615324083354L;

	//node enabled
	public boolean enabled;
	public GraphView owner;
	//payload
	public Object payload;
	//Attribute map
	public Map<String,Object> attributes;
	public CurvePoint leftChild;
	public List<CurvePoint> children;
	public CurvePoint rightChild;
	public double weight;
	public double length;
	public double[] values;
	public Bounds leftBranch;
	public Bounds rightBranch;

	public NodeState() {
		this(null, null, null);
	}

	public NodeState(GraphView owner, Object payload, Map<String,Object> attributes) {

		// A node starts enabled, and children stays null until addChild or setChildren sets it.
		enabled = true;
		leftChild = new CurvePoint();
		rightChild = new CurvePoint();

		setOwner(owner);
		setPayload(payload);

		setAttributes(attributes);
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public GraphView getOwner() {
		return owner;
	}

	public void setOwner(GraphView owner) {
		this.owner = owner;
	}

	public void setPayload(Object payload) {
		this.payload = payload;
	}

	public Object getPayload() {
		return this.payload;
	}

	public Map<String,Object> getAttributes() {
		return this.attributes;
	}

	public void setAttributes(Map<String,Object> a) {
		this.attributes = a;
	}

	public CurvePoint getLeftChild() {
		return this.leftChild;
	}

	public void setLeftChild(CurvePoint leftChild) {
		this.leftChild = leftChild;
	}

	/**
	 * Needs a non-null children list, unlike getChildCount, which reports 0 when the list is null.
	 */
	public CurvePoint getChild(int index) {
		return children.get(index);
	}

	/**
	 * Returns the point previously held at index, as List.set does.
	 */
	public CurvePoint setChild(int index, CurvePoint child) {
		return children.set(index, child);
	}

	public int getChildCount() {
		if (children != null) {
			return children.size();
		}
		return 0;
	}

	public List<CurvePoint> getChildren() {
		return this.children;
	}

	public void setChildren(List<CurvePoint> children) {
		this.children = children;
	}

	public CurvePoint getRightChild() {
		return this.rightChild;
	}

	public void setRightChild(CurvePoint rightChild) {
		this.rightChild = rightChild;
	}

	public double getWeight() {
		return this.weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public double getLength() {
		return this.length;
	}

	/**
	 * set length
	 */
	public void setLength(double length) {
		this.length = length;
	}

	public double[] getValues() {
		return this.values;
	}

	public void setValues(double[] values) {
		this.values = values;
	}

	public Bounds getLeftBranch() {
		return this.leftBranch;
	}

	/**
	 * set left branch
	 */
	public void setLeftBranch(Bounds leftBranch) {
		this.leftBranch = leftBranch;
	}

	public Bounds getRightBranch() {
		return this.rightBranch;
	}

	public void setRightBranch(Bounds rightBranch) {
		this.rightBranch = rightBranch;
	}

	public Bounds createBranch() {
		return createBranchWithWeight(0.0);
	}

	/**
	 * Works on a new Bounds built from getBranch, then grows it by weight unless weight is 0.
	 */
	public Bounds createBranchWithWeight(double weight) {
		Bounds branch = new Bounds(getBranch());

		if (weight != 0)
			branch.expand(weight);

		return branch;
	}

	/**
	 * Sets the first point when isSource is true, otherwise the last one,
	 * creating the list when needed.
	 */
	public void addChild(CurvePoint point, boolean isSource) {

		// Source end: an absent or empty list has the point appended, and otherwise index 0 is
		// replaced.
		if (isSource == true) {
			if (children == null)
				children = new ArrayList<CurvePoint>();

			if (children.size() == 0) {
				children.add(point);
			} else {
				children.set(0, point);
			}
		} else {
			// Target end: a new list gets a null placeholder at index 0 so the point lands at
			// index 1. For example, [s] becomes [s, p], and [s, m, t] becomes [s, m, p].
			if (children == null) {
				children = new ArrayList<CurvePoint>();
				children.add(null);
				children.add(point);
			} else if (children.size() == 1) {
				children.add(point);
			} else {
				children.set(children.size() - 1, point);
			}
		}
	}

	@Override
	public Object clone() {
		// The constructor passes owner, payload and attributes through as the same references. Its
		// fresh left and right points are replaced below whenever the originals exist.
		NodeState nstate = new NodeState(owner, payload, attributes);

		//tree children
		if (children != null) {
			nstate.children = new ArrayList<CurvePoint>();
			for (int i = 0; i < children.size(); i++)
				nstate.children.add((CurvePoint) children.get(i).clone());
		}

		//node children
		if (leftChild != null)
			nstate.leftChild = (CurvePoint) leftChild.clone();
		if (rightChild != null)
			nstate.rightChild = (CurvePoint) rightChild.clone();
		if (leftBranch != null)
			nstate.leftBranch = (Bounds) leftBranch.clone();
		if (rightBranch != null)
			nstate.rightBranch = (Bounds) rightBranch.clone();

		//node params
		nstate.weight = weight;
		// The values array is shared rather than copied, so element changes show in both states.
		nstate.values = values;
		nstate.length = length;

		// The inherited geometry fields are copied by value.
		nstate.x = x;
		nstate.y = y;
		nstate.width = width;
		nstate.height = height;

		return nstate;
	}

}
