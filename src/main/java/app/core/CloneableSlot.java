package app.core;

import java.util.Map;

/**
 * A slot with attributes of its own, that can be copied.
 */
public interface CloneableSlot extends Slot {
    /**
     * Public here, unlike Object.clone, so callers can copy through the interface.
     */
    Object clone();

    void setValue(Object value);

    Map getAttributes();

    void setAttributes(Map attributes);

    Object putAttribute(Object key, Object value);
}
