/*
 * Collects key/value pairs in insertion order and keeps a set of every object that appears as a
 * key or as a non-null value. fromTree builds such pairs from nodes selected in a HierarchyModel.
 * In plain mode each node is paired with its parent. In collapse mode each node is paired with
 * null, and its unselected children are reattached to the nearest unselected ancestor. remap
 * translates the objects in every pair through a map.
 */
package app.core;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class PairSet implements Serializable {
	public ArrayList entries = new ArrayList();
	public Set keys = new HashSet();
	public Map lookup = new Hashtable();

	public PairSet() {
	}

	public PairSet(Object[] items, Object value) {
		addPairs(items, value);
	}

	public static PairSet fromTree(HierarchyModel model, Object[] nodes,
			boolean collapse, boolean selectedParentsOnly) {
		Set selected = new HashSet();
		for (int i = 0; i < nodes.length; ++i) {
			if (nodes[i] == null) {
				continue;
			}
			selected.add(nodes[i]);
		}

		PairSet result = new PairSet();
		for (int i = 0; i < nodes.length; ++i) {
			Object parent = model.getParent(nodes[i]);
			// With selectedParentsOnly false, every node that has a parent is added. With it true,
			// a node is added only in non-collapse mode and only when its parent is also selected.
			if (parent != null
					&& (!selectedParentsOnly || !collapse && selected.contains(parent))) {
				result.addPair(nodes[i], collapse ? null : parent);
			}
			if (collapse) {
				// climb past ancestors that are themselves selected
				while (selected.contains(parent)) {
					parent = model
							.getParent(parent);
				}
				for (int j = 0; j < model.getChildCount(nodes[i]); ++j) {
					Object child = model.getChild(nodes[i],
							j);
					if (selected.contains(child)) {
						continue;
					}
					result.addPair(child, parent);
				}
			}
		}
		return result;
	}

	/**
	 * Null keys are dropped. Duplicate pairs are kept in entries, although the key set holds each
	 * object once.
	 */
	public void addPair(Object key, Object value) {
		if (key == null)
			return;
		entries.add(new Entry(key, value));
		keys.add(key);
		if (value != null)
			keys.add(value);
	}

	public void addPairs(Object[] items, Object value) {
		for (int i = 0; i < items.length; ++i) {
			addPair(items[i], value);
		}
	}

	public int size() {
		return entries.size();
	}

	public Iterator entryIterator() {
		return entries.iterator();
	}

	public Set getKeys() {
		return keys;
	}

	public PairSet remap(Map mapping) {
		PairSet result = new PairSet();
		for (Iterator it = entryIterator(); it.hasNext();) {
			Entry pair = (Entry) it.next();

			Object newKey = mapping.get(pair.getKey());
			Object newValue = mapping.get(pair.getValue());

			// Objects missing from the map keep their own identity.
			if (newKey == null) {
				newKey = pair.getKey();
			}
			if (newValue == null) {
				newValue = pair.getValue();
			}
			// Pairs whose value stays null, such as those made by collapse mode, are dropped here.
			if ((newKey == null) || (newValue == null)) {
				continue;
			}
			result.addPair(newKey, newValue);
		}

		return result;
	}

	public String toString() {
		String text = super.toString() + StringDecoder.decode("");
		for (Iterator it = entryIterator(); it.hasNext();) {
			Entry pair = (Entry) it.next();
			text = text + Literals.unscramble("") + pair.getKey()
					+ StringDecoder.decode("")
					+ pair.getValue() + Literals.unscramble("");
		}

		return text;
	}

	private static class Entry implements Serializable {
		Entry(Object key, Object value) {
			this.key = key;
			this.value = value;
		}

		public Object getKey() {
			return key;
		}

		public Object getValue() {
			return value;
		}

		public Object key;
		public Object value;
	}
}
