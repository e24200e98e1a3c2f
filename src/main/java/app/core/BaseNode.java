package app.core;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.GraphConstants;

/**
 * The base of the graph's layout helpers and vertex views: an event source that passes each
 * event to the handlers added under its name, and a vertex view of a cell with its attributes.
 */
public class BaseNode {
	/**
	 * One renderer shared by every node, made on first request.
	 */
	private static ElementRenderer defaultRenderer;

	protected Object cell;
	/** The view's attributes; its bounds are kept under GraphConstants.BOUNDS. */
	protected AttributeMap container = new AttributeMap();
	private Map<String, List<Handler>> listeners = new HashMap<String, List<Handler>>();

	public BaseNode() {
	}

	public BaseNode(Object cell) {
		this.cell = cell;
	}

	/** Adds a handler for the events of the given name. */
	public void addListener(String eventName, Handler handler) {
		List<Handler> handlers = listeners.get(eventName);
		if (handlers == null) {
			handlers = new ArrayList<Handler>();
			listeners.put(eventName, handlers);
		}
		// A handler added twice under one name is called twice.
		handlers.add(handler);
	}

	/** Removes a handler from the events of every name. */
	public void removeListener(Handler handler) {
		for (List<Handler> handlers : listeners.values()) {
			// List.remove drops only the first occurrence in each list.
			handlers.remove(handler);
		}
	}

	/** Calls the handlers added under the event's name, with this node as the sender. */
	public void fireEvent(CallbackArgs args) {
		List<Handler> handlers = listeners.get(args.getName());
		if (handlers != null) {
			// Iterates over a copy, so a handler may add or remove handlers during delivery
			// without a ConcurrentModificationException.
			for (Handler handler : new ArrayList<Handler>(handlers)) {
				handler.handle(this, args);
			}
		}
	}

	/** The view's attributes. */
	public AttributeMap getContainer() {
		return container;
	}

	/** The bounds held in the attributes, or null. */
	public Rectangle2D getNodeBounds() {
		return GraphConstants.getBounds(container);
	}

	/** The renderer that paints the node. */
	public ElementRenderer getRenderer() {
		if (defaultRenderer == null) {
			defaultRenderer = new DefaultElementRenderer();
		}
		return defaultRenderer;
	}
}
