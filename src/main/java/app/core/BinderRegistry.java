package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

/**
 * The XML binders by element name. An object is written under the name of its class (the simple
 * name for a class of this package); arrays, collections and maps are all written as a list.
 * A binder is made on first use over a new instance of the named class; cells (DefaultTreeNode)
 * have their own binder, which writes their parent and terminals as references and leaves out
 * their child and edge lists.
 */
public class BinderRegistry {
    /**
     * Holds the preset cell binder and every binder made on first use.
     */
    private static Map<String, XmlBinder> binders = new Hashtable<String, XmlBinder>();

    static {
        // Registered up front, so that a name lookup for cells finds this binder instead of
        // building a plain one.
        XmlBinder cells = new ElementMarker(new DefaultTreeNode(null), new String[] { "children", "edges" },
                new String[] { "parent", "source", "target" }, null);
        binders.put(cells.getTargetName(), cells);
    }

    /** The element name the object is written under. */
    public static String getBinderName(Object object) {
        Class<?> type = object.getClass();
        // Every container gets one element name: an int[] and a HashMap both give
        // java.util.ArrayList.
        if (type.isArray() || object instanceof Collection || object instanceof Map) {
            type = ArrayList.class;
        }
        // A class of this package gets its short name, which getBinder resolves by prefixing the
        // package.
        if (type.getPackage() == BinderRegistry.class.getPackage()) {
            return type.getSimpleName();
        }
        return type.getName();
    }

    /** The binder for the element name, or null when the name is no class that can be made without arguments. */
    public static XmlBinder getBinder(String name) {
        XmlBinder binder = binders.get(name);
        if (binder == null) {
            // The name is tried as given first, then as a simple name in this package.
            Object template = newInstance(name);
            if (template == null) {
                template = newInstance(BinderRegistry.class.getPackage().getName() + "." + name);
            }
            // A failed lookup is not stored, so the same name is tried again on its next request.
            if (template != null) {
                binder = new XmlBinder(template);
                binders.put(name, binder);
            }
        }
        return binder;
    }

    private static Object newInstance(String className) {
        try {
            // Any failure to load or construct, such as no such class, no no-argument constructor,
            // or a LinkageError, gives null.
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception ex) {
            return null;
        } catch (LinkageError ex) {
            return null;
        }
    }
}
