/*
 * Attribute key names, read once through StringDecoder.decode when the class loads.
 */
package app.core;

/**
 * Keys of cell attributes.
 */
public class GraphConstants {
    public static final String NODE_STATUS = StringDecoder.decode("");
    public static final String NODE_STATUS_LABEL = StringDecoder.decode("");
}
