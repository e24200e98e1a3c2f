package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Cell and document helpers: the distinct cells of a collection in tree order, and an XML
 * document read from a URI.
 */
public class Deduplicator {

    /**
     * The distinct cells of the collection, ordered by their tree paths: ascending (a parent
     * before its children) when the flag is true, else descending (children before their parent,
     * as a layout of nested cells needs). Cells that are not TreeNodes keep their order.
     */
    public static Collection filter(Collection cells, boolean ascending) {
        // LinkedHashSet drops duplicates by equals and keeps the first-seen order; List.sort is
        // stable, so cells with equal paths keep that order.
        List<Object> result = new ArrayList<Object>(new LinkedHashSet<Object>(cells));
        Comparator<Object> byPath = new Comparator<Object>() {
            public int compare(Object a, Object b) {
                return PathUtils.compareNames(pathOf(a), pathOf(b));
            }
        };
        // reversed() gives children before their parent, for layouts of nested cells.
        result.sort(ascending ? byPath : byPath.reversed());
        return result;
    }

    private static String pathOf(Object cell) {
        // A cell that is not a TreeNode gets an empty path.
        return (cell instanceof TreeNode) ? PathUtils.pathOf((TreeNode) cell) : "";
    }

    /** The XML document at the URI. */
    public static Document parseDocument(String uri) throws ParserConfigurationException, SAXException, java.io.IOException {
        // Builds a new parser with default settings on every call, and the parser reads the
        // document from the URI.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(uri);
    }
}
