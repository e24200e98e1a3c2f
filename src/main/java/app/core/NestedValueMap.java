/*
 * Specializes AbstractValueMap for slot objects. Comparisons use reference identity of a slot's
 * key or value. Cloning and swapping work on a CloneableSlot in place when one is held. copyNested
 * applies per-slot attribute maps and returns an inverse map, in which NULL_MARKER stands for
 * attributes that were absent.
 */
package app.core;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NestedValueMap extends AbstractValueMap {
    /** Stands for a nested key that had no previous value, so reverting removes it. */
    public static final Object NULL_MARKER = new Object();

    public NestedValueMap() {
    }

    public NestedValueMap(List upperNamespaces, CellStyle copyStyle, Listener copyListener) {
        super(upperNamespaces, copyStyle, copyListener);
    }

    @Override
    public boolean valueDiffers(Object value, Object nestedValue) {
        // Reference comparison, so equal but distinct objects count as differing; a value that is
        // not a Slot throws ClassCastException.
        return ((Slot) value).getValue() != nestedValue;
    }

    @Override
    public boolean keyDiffers(Object key, Object nestedKey) {
        return ((Slot) key).getKey() != nestedKey;
    }

    @Override
    public Object cloneValue(Object nestedValue) {
        if (nestedValue instanceof CloneableSlot) {
            return ((CloneableSlot) nestedValue).clone();
        } else
            return super.cloneValue(nestedValue);
    }

    @Override
    public Object swapValue(Object nestedKey, Object nestedValue) {
        // Changes in place only when the slot held for nestedKey is a CloneableSlot; otherwise the
        // superclass handles the swap.
        Object existingValue = getSlot(nestedKey);
        if (existingValue instanceof CloneableSlot) {
            CloneableSlot cKey = (CloneableSlot) existingValue;
            // Strings, Bindings and Components replace the slot's value, a Map replaces its whole
            // attribute map, and other types fall through to the superclass.
            if (nestedValue instanceof String || nestedValue instanceof Binding || nestedValue instanceof Component) {
                Object oldValue = cKey.getValue();
                cKey.setValue(nestedValue);
                return oldValue;
            } else if (nestedValue instanceof Map) {
                Map oldValue = cKey.getAttributes();
                cKey.setAttributes((Map) nestedValue);
                return oldValue;
            }
        }

        return super.swapValue(nestedKey, nestedValue);
    }

    /**
     * Applies the nested attribute changes to each slot key and records the
     * previous values, so that applying the result again reverts the changes.
     */
    @Override
    public Map copyNested(Map copySrc) {
        Map dst = super.copyNested(copySrc);
        if (copySrc != null) {
            // A Hashtable rejects null keys and values, so nothing null may be put into it.
            if (dst == null)
                dst = new Hashtable();
            for (Iterator iEntry = copySrc.entrySet().iterator(); iEntry.hasNext(); ) {
                Map.Entry eEntry = (Map.Entry) iEntry.next();
                Object key = eEntry.getKey();
                Map value = (Map) eEntry.getValue();

                // Entries keyed by anything other than a CloneableSlot get no inverse entry here.
                if (key instanceof CloneableSlot) {
                    CloneableSlot cloned = (CloneableSlot) key;
                    Map clonedValue = new Hashtable();
                    for (Iterator iAttr = value.entrySet().iterator(); iAttr.hasNext(); ) {
                        Map.Entry eValueEntry = (Map.Entry) iAttr.next();
                        Object eValueKey = eValueEntry.getKey();
                        Object eValueValue = eValueEntry.getValue();
                        Object oldValue;
                        // Example: slot attributes {color=red} with changes {color=blue, width=4}
                        // yield {color=red, width=NULL_MARKER}; applying that result sets red
                        // again and removes width.
                        if (eValueValue != NULL_MARKER) {
                            oldValue = cloned.putAttribute(eValueKey, eValueValue);
                        } else
                            oldValue = cloned.getAttributes().remove(eValueKey);

                        // A missing attribute and one stored as null both become NULL_MARKER, so
                        // reverting removes the key.
                        if (oldValue != null) clonedValue.put(eValueKey, oldValue);
                        else clonedValue.put(eValueKey, NULL_MARKER);
                    }
                    dst.put(key, clonedValue);
                }
            }
        }
        return dst;
    }
}
