package app.core;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A map of values, some of them maps, copied level by level: a copy holds copies of the nested
 * maps, and a value swapped in hands back the one it replaces.
 */
public class AbstractValueMap extends Hashtable {
    protected List upperNamespaces;
    protected CellStyle copyStyle;
    protected Listener copyListener;

    public AbstractValueMap() {
    }

    public AbstractValueMap(List upperNamespaces, CellStyle copyStyle, Listener copyListener) {
        this.upperNamespaces = upperNamespaces;
        this.copyStyle = copyStyle;
        this.copyListener = copyListener;
    }

    /**
     * Null-safe inequality: two nulls are equal, and null against a value differs.
     */
    public boolean valueDiffers(Object value, Object nestedValue) {
        return value == null ? nestedValue != null : !value.equals(nestedValue);
    }

    public boolean keyDiffers(Object key, Object nestedKey) {
        return key == null ? nestedKey != null : !key.equals(nestedKey);
    }

    /**
     * Copies only one level: a nested map goes into a new Hashtable, but maps inside it, and any
     * value that is not a map, stay shared.
     */
    public Object cloneValue(Object nestedValue) {
        return (nestedValue instanceof Map) ? new Hashtable((Map) nestedValue) : nestedValue;
    }

    /** Puts the value under the key and returns the one it replaces. */
    public Object swapValue(Object nestedKey, Object nestedValue) {
        // Hashtable rejects null, so a null key or value throws NullPointerException.
        return put(nestedKey, nestedValue);
    }

    /** A copy of the map with each value cloned, or null for null. */
    public Map copyNested(Map copySrc) {
        if (copySrc == null) {
            return null;
        }
        // The source may hold no null keys or values, since Hashtable.put throws on them.
        Map copy = new Hashtable();
        for (Iterator it = copySrc.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            copy.put(entry.getKey(), cloneValue(entry.getValue()));
        }
        return copy;
    }

    public Object getSlot(Object key) {
        return get(key);
    }
}
