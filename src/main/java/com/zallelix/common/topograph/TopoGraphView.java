/*
 * Keeps the cells map, from each shown TopoNode or TopoLink to its graph cell, as the only tie
 * between topology objects and the JGraph component. setCurrentNetwork rebuilds that map by
 * removing the old cells, making a vertex with one port per node and then an edge per link from
 * port to port, and inserting them all in one call. Colour changes run the other way, from
 * TopoObject.fireChanged through refresh to one cell's attributes. Each graph model event is
 * wrapped and passed to the registered listeners.
 */
package com.zallelix.common.topograph;

import app.core.GraphCell;
import app.core.ModelEvent;
import app.core.ModelListener;
import app.core.PairSet;
import app.core.Node;
import app.core.Listener;
import app.core.GraphChangeListener;

import com.zallelix.gui.Guibase;

import java.awt.BorderLayout;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;
import org.jgraph.graph.Edge;
import org.jgraph.graph.Port;
import org.jgraph.graph.GraphConstants;

/**
 * The topology as a graph: the nodes and links of the current network (the top level at first)
 * as cells of a Guibase over the data source's layout cache. A double click on a network enters
 * it. Changes of the graph go to the graph change listeners (the topology tree) as ModelEvents.
 */
public class TopoGraphView extends JPanel implements GraphModelListener {
	private TopoDataSource dataSource;
	private Guibase guibase;
	private TopoNetwork currentNetwork = null;
	private TopoMouseHandle mouseHandle = null;
	/**
	 * Insertion order puts nodes before links, so the single insert receives vertices before the
	 * edges that point at their ports, and getCurrentView lists objects in that order.
	 */
	private Map<TopoObject, GraphCell> cells = new LinkedHashMap<TopoObject, GraphCell>();
	private List<GraphChangeListener> listeners = new ArrayList<GraphChangeListener>();

	public TopoGraphView(TopoDataSource dataSource) {
		super(new BorderLayout());
		this.dataSource = dataSource;
		guibase = new Guibase(dataSource.getCache());
		guibase.getModel().addGraphModelListener(this);
		add(new JScrollPane(guibase));
		// This call comes last because it writes into guibase's cache. Any model event this first
		// build fires reaches no listener, since listeners is still empty until
		// addGraphChangeListener is called after construction.
		setCurrentNetwork(null);
	}

	public Guibase getGuibase() {
		return guibase;
	}

	public TopoDataSource getTopoDataSource() {
		return dataSource;
	}

	/** The nodes and links shown. */
	public Collection getCurrentView() {
		// Returns a copy of the keys, so callers may keep or alter it freely. With TopoExample's
		// data the top level gives one object, the office network; entering that network gives
		// five objects, three nodes followed by two links.
		return new ArrayList(cells.keySet());
	}

	public TopoMouseHandle getMouseHandle() {
		return mouseHandle;
	}

	public void setMouseHandle(TopoMouseHandle mouseHandle) {
		this.mouseHandle = mouseHandle;
	}

	public void addGraphChangeListener(GraphChangeListener listener) {
		listeners.add(listener);
	}

	/** Selects the object's cell, or nothing with null. */
	public void setSelection(Object object) {
		if (object == null) {
			guibase.clearSelection();
		} else {
			guibase.setSelectionCell(cells.get(object));
		}
	}

	public TopoNetwork getCurrentNetwork() {
		return currentNetwork;
	}

	/** Shows a network's nodes and links, or the top level with null. */
	public void setCurrentNetwork(TopoNetwork network) {
		currentNetwork = network;
		// Removes the previous cells with their children (the ports) and connected edges before
		// the map is emptied; without this step the old vertices would stay on screen beside the
		// new ones.
		guibase.getGraphLayoutCache().remove(cells.values().toArray(), true, true);
		cells.clear();
		// Nodes come from the network itself, while links come from dataSource.getLinks, which
		// maps null to the top-level links.
		List nodes = (network == null) ? dataSource.getRootTopoNode() : network.getChildrenNode();
		for (Object item : nodes) {
			TopoNode node = (TopoNode) item;
			GraphCell cell = new GraphCell(node);
			// Each vertex gets exactly one child, its port, which is what getChildAt(0) finds
			// below.
			cell.add(new PortCell(node));
			// Example: switch-1's Rectangle(40, 160, 100, 40) places its vertex at x 40 and y 160,
			// 100 wide and 40 high.
			GraphConstants.setBounds(cell.getAttributes(), node.bounds);
			GraphConstants.setOpaque(cell.getAttributes(), true);
			GraphConstants.setBorderColor(cell.getAttributes(), java.awt.Color.black);
			show(node, cell);
		}
		// Precondition: both ends of every link are among the nodes just added; otherwise
		// cells.get returns null and getChildAt throws NullPointerException.
		for (Object item : dataSource.getLinks(network)) {
			TopoLink link = (TopoLink) item;
			LinkCell edge = new LinkCell(link);
			edge.setSource(cells.get(link.source).getChildAt(0));
			edge.setTarget(cells.get(link.target).getChildAt(0));
			show(link, edge);
		}
		// One insert for the whole view, so a single model event carries every new cell.
		guibase.getGraphLayoutCache().insert(cells.values().toArray());
	}

	private void show(TopoObject object, GraphCell cell) {
		// Sets the back-reference that fireChanged uses. An object keeps it after the view moves
		// to another network, and refresh then finds no cell and does nothing.
		object.view = this;
		setColor(object, cell.getAttributes());
		cells.put(object, cell);
	}

	private static void setColor(TopoObject object, Map attributes) {
		// Links take the colour as their line colour; nodes, networks included since TopoNetwork
		// extends TopoNode, take it as background fill.
		if (object instanceof TopoLink) {
			GraphConstants.setLineColor(attributes, object.getShownColor());
		} else {
			GraphConstants.setBackground(attributes, object.getShownColor());
		}
	}

	/** Shows an object's current colour. */
	void refresh(TopoObject object) {
		GraphCell cell = cells.get(object);
		if (cell != null) {
			// A fresh map carrying only the colour key, so editCell changes that one attribute and
			// leaves bounds and the rest alone.
			Map attributes = new Hashtable();
			setColor(object, attributes);
			guibase.getGraphLayoutCache().editCell(cell, attributes);
		}
	}

	public void graphChanged(GraphModelEvent event) {
		// One wrapper per event; the same ModelEvent object reaches every listener in registration
		// order.
		ModelEvent modelEvent = new ModelEvent(this, new Change(event.getChange()));
		for (GraphChangeListener listener : listeners) {
			listener.graphChanged(modelEvent);
		}
	}

	/** A node's port, where its links end; its user object is the node. */
	private static class PortCell extends GraphCell implements Port {
		private Set edges = new HashSet();
		private Port anchor;

		PortCell(TopoNode node) {
			super(node);
		}

		public Iterator edges() {
			return edges.iterator();
		}

		public boolean addEdge(Object edge) {
			return edges.add(edge);
		}

		public boolean removeEdge(Object edge) {
			return edges.remove(edge);
		}

		public Port getAnchor() {
			return anchor;
		}

		public void setAnchor(Port anchor) {
			this.anchor = anchor;
		}
	}

	/** A link's cell: an edge between its nodes' ports. */
	private static class LinkCell extends GraphCell implements Edge {
		/**
		 * These hold the port cells set in setCurrentNetwork, not the TopoNodes themselves.
		 */
		private Object source;
		private Object target;

		LinkCell(TopoLink link) {
			super(link);
		}

		public Object getSource() {
			return source;
		}

		public Object getTarget() {
			return target;
		}

		public void setSource(Object port) {
			source = port;
		}

		public void setTarget(Object port) {
			target = port;
		}
	}

	/** A graph change as a ModelListener: changed, inserted and removed cells, attributes, region. */
	private static class Change implements ModelListener {
		/**
		 * Maps by position, not by name: getValues gives the changed cells, getNames the inserted
		 * ones, getRows the removed ones, getProperties the previous attributes, getCells the
		 * context and getTag the source.
		 */
		private GraphModelEvent.GraphModelChange change;

		Change(GraphModelEvent.GraphModelChange change) {
			this.change = change;
		}

		public Object getTag() {
			return change.getSource();
		}

		public Object[] getValues() {
			return change.getChanged();
		}

		public Object[] getNames() {
			return change.getInserted();
		}

		public Object[] getRows() {
			return change.getRemoved();
		}

		public Map getAttributes() {
			return change.getAttributes();
		}

		public Map getProperties() {
			return change.getPreviousAttributes();
		}

		public Rectangle2D getBounds() {
			return change.getDirtyRegion();
		}

		public void setBounds(Rectangle2D bounds) {
			change.setDirtyRegion(bounds);
		}

		public Object[] getCells() {
			return change.getContext();
		}

		public Listener getTargetListener() {
			// The listener, port and pair queries return null and setPorts does nothing, so
			// listeners get only the graph data above.
			return null;
		}

		public Listener getSourceListener() {
			return null;
		}

		public app.core.Port[] getPorts(Node node) {
			return null;
		}

		public PairSet getTargetPairs() {
			return null;
		}

		public void setPorts(Node node, app.core.Port[] ports) {
		}

		public PairSet getSourcePairs() {
			return null;
		}
	}
}
