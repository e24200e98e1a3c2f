package app.core;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * DOM helpers: a new document, and a node found by an XPath expression.
 */
public class DomUtils {

    public static Document newDocument() {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException ex) {
            // Callers get no checked exception; a configuration failure surfaces as
            // IllegalStateException.
            throw new IllegalStateException(ex);
        }
    }

    /** The first node the expression selects in the document, or null (also for an expression that selects no nodes). */
    public static Node selectNode(Document document, String expression) {
        try {
            // A new XPath is made and the expression compiled on every call.
            return (Node) XPathFactory.newInstance().newXPath().evaluate(expression, document, XPathConstants.NODE);
        } catch (XPathExpressionException ex) {
            // A malformed expression also yields null, so callers cannot tell it from an
            // expression that matches nothing.
            return null;
        }
    }
}
