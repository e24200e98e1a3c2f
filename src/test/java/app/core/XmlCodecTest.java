package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The XML codec (XmlSerializer, XmlBinder) on a graph of two vertices and an edge, and the SVG
 * vertex writer (CellNodeBuilder), with what their hidden names do.
 */
public class XmlCodecTest {

    @Test
    public void graphOfTwoVerticesAndAnEdgeWrittenAndReadBack() {
        DefaultTreeNode root = new DefaultTreeNode(null);
        DefaultTreeNode v1 = new DefaultTreeNode("v1");
        DefaultTreeNode v2 = new DefaultTreeNode("v2");
        DefaultTreeNode edge = new DefaultTreeNode("e");
        v1.setGeometry(new SceneNode(10, 20, 80, 30));
        v2.setGeometry(new SceneNode(200, 20, 80, 30));
        root.insertChildAt(v1, 0);
        root.insertChildAt(v2, 1);
        root.insertChildAt(edge, 2);
        // True makes v1 the edge's source and false makes v2 its target, matching
        // getTerminal(true) below.
        v1.insertEdge(edge, true);
        v2.insertEdge(edge, false);
        XmlSerializer serializer = new XmlSerializer();

        // A cell's id attribute has a blank name (XmlBinder:129): no cell can be written.
        try {
            serializer.toNode(v1);
            fail();
        } catch (DOMException ex) {
            assertEquals(DOMException.INVALID_CHARACTER_ERR, ex.code);
        }

        // A list of plain objects goes through: each geometry with its fields as attributes.
        List<SceneNode> geometries = new ArrayList<SceneNode>();
        geometries.add(v1.getGeometry());
        geometries.add(v2.getGeometry());
        Node list = serializer.toNode(geometries);
        // The list element is named by the fully qualified class name, its entries by the simple
        // name.
        assertEquals(ArrayList.class.getName(), list.getNodeName());
        Element first = (Element) list.getFirstChild();
        assertEquals("SceneNode", first.getNodeName());
        // Doubles are written in Java's text form, so 10 becomes "10.0".
        assertEquals("10.0", first.getAttribute("x"));
        assertEquals("30.0", first.getAttribute("height"));

        // Read back, the list holds two new geometries, their text converted into the double fields.
        List<?> read = (List<?>) serializer.deserialize(list);
        assertEquals(2, read.size());
        assertEquals(10, ((SceneNode) read.get(0)).getX(), 0);
        assertEquals(80, ((SceneNode) read.get(1)).getWidth(), 0);

        // A list entry holding its value as text content is read with that text.
        Element texts = serializer.getDocument().createElement(ArrayList.class.getName());
        texts.appendChild(serializer.getDocument().createElement("add")).setTextContent("v1");
        assertEquals(Arrays.asList("v1"), serializer.deserialize(texts));

        // A primitive array is written as a list; its simple entries stop at their blank value
        // attribute (XmlBinder:222), and an empty one gives an empty list.
        try {
            serializer.toNode(new int[] { 1, 2 });
            fail();
        } catch (DOMException ex) {
            assertEquals(DOMException.INVALID_CHARACTER_ERR, ex.code);
        }
        assertEquals(0, serializer.toNode(new int[0]).getChildNodes().getLength());

        // A named object field (an edge geometry's point) is a child element named by a blank
        // attribute (XmlBinder:236).
        SceneNode edgeGeometry = new SceneNode();
        edgeGeometry.setStart(new CurvePoint(90, 35));
        try {
            serializer.toNode(edgeGeometry);
            fail();
        } catch (DOMException ex) {
            assertEquals(DOMException.INVALID_CHARACTER_ERR, ex.code);
        }

        // An edge element (made by hand) read by parseNode: its fields and references come back
        // when the referenced cells are known to the serializer (ids are never read, and the
        // XPath for a missing one is only the id), and the hooks insert and connect it.
        Element element = serializer.getDocument().createElement("DefaultTreeNode");
        element.setAttribute("name", "e2");
        element.setAttribute("parent", "root");
        element.setAttribute("source", "v2");
        element.setAttribute("target", "v3");
        // References resolve only through objects registered here; v3 is never registered, so the
        // target stays null.
        serializer.putObject("root", root);
        serializer.putObject("v2", v2);
        TreeNode edge2 = serializer.parseNode(element, true);
        assertEquals("e2", edge2.getName());
        assertSame(root, edge2.getParent());
        // The insert hook appends after the three children already there.
        assertSame(edge2, root.getChildAt(3));
        assertSame(v2, edge2.getTerminal(true));
        // Connected after edge e, which holds index 0 at v2.
        assertSame(edge2, v2.getEdgeAt(1));
        assertNull(edge2.getTerminal(false));
    }

    @Test
    public void cellNodeBuilderStopsAtItsHiddenElementName() {
        RenderedCell cell = new RenderedCell("v1", new Rectangle2D.Double(10, 20, 80, 30), new CellAttributeMap());
        try {
            new CellNodeBuilder().buildNode(new SvgRenderer(), DomUtils.newDocument(), null, cell, 0, 0);
            fail();
        } catch (DOMException ex) {
            assertEquals(DOMException.INVALID_CHARACTER_ERR, ex.code);
        }
    }
}
