/*
 * Converts between objects and DOM nodes of one Document through XmlBinder instances that
 * BinderRegistry looks up by name. readObject resolves a key from three sources in order:
 * objectMap, the lookupObject hook, and finally an element located with findNode and passed to
 * deserialize. toNode and deserialize send work to a binder and fall back to copying the node.
 * parseNode builds TreeNode objects and can relink them through invokeHooks. lookupObject and
 * lookupString return null here and exist to be overridden.
 */
package app.core;


import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlSerializer {
	public Document document;
	/**
	 * Hashtable rejects null keys and values, so putObject throws NullPointerException if either
	 * is null.
	 */
	public Map<String, Object> objectMap = new Hashtable<String, Object>();
	/**
	 * This flag is only stored and exposed; none of the methods here read it.
	 */
	public boolean strictMode = false;

	public XmlSerializer() {
		this(DomUtils.newDocument());
	}

	/**
	 * A null argument is replaced by a new document, so construction always leaves a non-null
	 * document. setDocument does no such check.
	 */
	public XmlSerializer(Document document) {
		if (document == null) {
			document = DomUtils.newDocument();
		}

		this.document = document;
	}

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public boolean isStrictMode() {
		return strictMode;
	}

	public void setStrictMode(boolean strictMode) {
		this.strictMode = strictMode;
	}

	public Map<String, Object> getObjectMap() {
		return objectMap;
	}

	public Object putObject(String key, Object object) {
		return objectMap.put(key, object);
	}

	public Object readObject(String key) {
		Object result = null;

		// A null key returns null without checking any source. A value found in objectMap wins
		// over the document. Results read from the document are not stored back into objectMap, so
		// each call deserializes again.
		if (key != null) {
			// try from object map
			if ((result = objectMap.get(key)) == null) {
				// try from external object map
				if ((result = lookupObject(key)) == null) {
					// at the last, try from xml tree
					Node node = findNode(key);
					if (node != null) {
						result = deserialize(node);
					}
				}
			}
		}

		return result;
	}

	public Object lookupObject(String key) {
		return null;
	}

	public Node findNode(String name) {
		return findNode(name, null);
	}

	/**
	 * A null prefix is replaced by a default. The prefix and name are inserted into the path as
	 * given, and the path is evaluated against the current document.
	 */
	public Node findNode(String name, String prefix) {
		if (prefix == null) {
			prefix = StringDecoder.decode("");
		}

		// build the lookup expression for the document
		String path = StringDecoder.decode("") + prefix + StringDecoder.decode("") + name
				+ StringDecoder.decode("");
		return DomUtils.selectNode(document, path);
	}

	public String convertToString(Object object) {
		String result = null;

		if (object != null) {
			// try lookup from external object map
			if ((result = lookupString(object)) == null) {
				// Lookup order is the lookupString hook, then the TreeNode name, then its
				// PathUtils path. For objects that are not TreeNodes and have no hook result, this
				// returns null.
				if (object instanceof TreeNode) {
					// try get name
					if ((result = ((TreeNode) object).getName()) == null) {
						// at the last, try get text
						if ((result = PathUtils.pathOf((TreeNode) object)).length() == 0) {
							result = "";
						}
					}
				}
			}
		}

		return result;
	}

	public String lookupString(Object object) {
		return null;
	}

	public Node toNode(Object object) {
		Node result = null;

		if (object != null) {
			// A binder is chosen from the name BinderRegistry gives for the object. A Node with no
			// binder is deep-copied, so the original stays where it is. Anything else is reported
			// and gives null.
			String className = BinderRegistry.getBinderName(object);
			XmlBinder adapter = BinderRegistry.getBinder(className);

			if (adapter != null) {
				result = adapter.serialize(this, object);
			} else if (object instanceof Node) {
				result = ((Node) object).cloneNode(true);
			} else {
				System.err.println(StringDecoder.decode("") + className);
			}
		}

		return result;
	}

	public Object deserialize(Node node) {
		return deserialize(node, null);
	}

	public Object deserialize(Node node, Object target) {
		Object result = null;

		// Only element nodes are handled; null or other node types give null. target is passed
		// unchanged to the binder's readElement.
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			XmlBinder adapter = BinderRegistry.getBinder(node.getNodeName());

			try {
				if (adapter != null) {
					result = adapter.readElement(this, node, target);
				} else {
					// no binder: use a copy of the element
					result = node.cloneNode(true);
					// remove an attribute from the copy
					((Element) result).removeAttribute(StringDecoder.decode(""));
				}
			} catch (Exception e) {
				// A binder exception is printed and swallowed, so the caller gets null for that
				// element rather than an error.
				System.err.println(StringDecoder.decode("") + node.getNodeName() + StringDecoder.decode("") + e.getMessage());
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * Every descendant is appended directly under the same parent, not nested. With recursion the
	 * subtree is therefore flattened in pre-order, for example A, its child B and B's child C all
	 * become siblings.
	 */
	public void appendNodes(TreeNode child, Node parent, boolean recursion) {
		parent.appendChild(toNode(child));

		if (recursion) {
			for (int i = 0, count = child.getChildCount(); i < count; i++) {
				appendNodes(child.getChildAt(i), parent, recursion);
			}
		}
	}

	public TreeNode parseNode(Node node, boolean callHooks) {
		TreeNode result = null;

		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			// The binder is chosen in this order: the element's own name if it maps to an
			// ElementMarker, then the first child name that does (the loop stops right after a
			// match), then the binder registered under DefaultTreeNode's simple name.
			XmlBinder adapter;

			// try locate adapter directly
			if (!((adapter = BinderRegistry.getBinder(node.getNodeName())) instanceof ElementMarker)) {
				// search in children elements
				Node child = node.getFirstChild();

				while (child != null && !(adapter instanceof ElementMarker)) {
					adapter = BinderRegistry.getBinder(child.getNodeName());
					child = child.getNextSibling();
				}

				if (!(adapter instanceof ElementMarker)) {
					// get default node creator
					adapter = BinderRegistry.getBinder(DefaultTreeNode.class.getSimpleName());
				}
			}

			// do node creation
			result = (TreeNode) adapter.readValue(this, node);

			// optionally run the hooks on the new node
			if (callHooks) {
				// Hooks run only after readValue has produced the node, so a binder can set the
				// parent and terminals first for invokeHooks to relink.
				invokeHooks(result);
			}
		}

		return result;
	}

	/**
	 * The node's parent and both terminals are captured and cleared, and the node is then re-added
	 * through parent.appendChild and each terminal's insertEdge. This way those methods do their
	 * own linking rather than having the fields set directly. A terminal passed true is the source
	 * and one passed false is the target.
	 */
	public void invokeHooks(TreeNode node) {
		TreeNode parent = node.getParent();
		TreeNode source = node.getTerminal(true);
		TreeNode target = node.getTerminal(false);

		// first unlink node hooks
		node.setTerminal(null, false);
		node.setTerminal(null, true);
		node.setParent(null);

		// try mount other parts
		if (parent != null) {
			parent.appendChild(node);
		}

		if (source != null) {
			source.insertEdge(node, true);
		}

		if (target != null) {
			target.insertEdge(node, false);
		}
	}

	/**
	 * Does nothing for non-element nodes or for a null name or value; the value is written through
	 * String.valueOf.
	 */
	public static void setAttributeIfPresent(Node node, String name, Object value) {
		if (node.getNodeType() == Node.ELEMENT_NODE && name != null && value != null) {
			((Element) node).setAttribute(name, String.valueOf(value));
		}
	}

}
