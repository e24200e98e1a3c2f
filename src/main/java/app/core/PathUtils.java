/*
 * Converts between tree nodes and dotted paths of child indices, read from the root down.
 * resolvePath reverses pathOf, and parentPath drops the last segment. Every method reads the
 * shared, mutable separator.
 */
package app.core;

import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class PathUtils {
    public static String separator = ".";

    public static String pathOf(TreeNode node) {
        String result = "";
        if (node != null) {
            TreeNode parent = node.getParent();
            TreeNode child = parent;
            while (parent != null) {
                // The loop walks upward and prepends the node's index under its parent. A node
                // that is child 2 of the root's child 0 builds "0.2.", which is trimmed to "0.2".
                int pos = child.indexOf(node);
                result = pos + separator + result;
                node = child;
                parent = child.getParent();
                child = parent;
            }
        }
        // Cuts the trailing separator. A root node, having no parent, yields "".
        if (result.length() > 1) {
            return result.substring(0, result.length() - 1);
        }
        return "";
    }

    public static String parentPath(String path) {
        if (path != null) {
            // For "0.2" this gives "0", for "3" it gives "", and for "" or null it gives null.
            int pos = path.lastIndexOf(separator);
            if (pos >= 0)
                return path.substring(0, pos);
            if (path.length() > 0)
                return "";
        }
        return null;
    }

    public static TreeNode resolvePath(TreeNode root, String path) {
        TreeNode node = root;
        if (path.length() == 0) return root;
        // Pattern.quote is needed because "." would otherwise match any character in a regex.
        String[] indices = path.split(Pattern.quote(separator));
        for (int i = 0; i < indices.length; i++) {
            node = node.getChildAt(Integer.parseInt(indices[i]));
        }
        return node;
    }

    public static int compareNames(String name1, String name2) {
        StringTokenizer tok1 = new StringTokenizer(name1, separator);
        StringTokenizer tok2 = new StringTokenizer(name2, separator);
        int result = 0;
        while (tok1.hasMoreTokens() && tok2.hasMoreTokens()) {
            String s1 = tok1.nextToken();
            String s2 = tok2.nextToken();
            if (!s1.equals(s2)) {
            	if (s1.length() == 0 || s2.length() == 0) {
            		result = s1.compareTo(s2);
            	} else {
            		// Segments are compared as integers, so "10" sorts after "9". A segment that
            		// is not a number throws NumberFormatException.
            		int i1 = Integer.valueOf(s1);
            		int i2 = Integer.valueOf(s2);
            		result = i1 < i2 ? -1 : i1 == i2 ? 0 : 1;
            	}
                break;
            }
        }

        // When all shared segments match, the path with more segments sorts later, so "1.2" comes
        // before "1.2.3".
        if (result == 0) {
            int tok1count = tok1.countTokens();
            int tok2count = tok2.countTokens();
            if (tok1count != tok2count)
                result = tok1count > tok2count ? 1 : -1;
        }

        return result;
    }
}
