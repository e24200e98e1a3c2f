package app.core;

import java.util.HashMap;

/**
 * The attributes of a rendered cell, by key (see CellStyle and ShapeStyle).
 */
public class CellAttributeMap extends HashMap<String, Object> {
}
