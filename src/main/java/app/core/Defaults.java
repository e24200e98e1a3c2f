package app.core;

/**
 * Default values of the graph's geometry and styles.
 */
public class Defaults {
    /** The default distance of an edge's label curve from the edge. */
    public static double DEFAULT_OFFSET = 0;

    /** Style keys and the value that removes a key. */
    public static final String SHAPE = StringDecoder.decode("");
    /**
     * Each key is decoded once, when the class is initialised, and every later read shares that
     * string.
     */
    public static final String SHAPE_HANDLER = StringDecoder.decode("");
    public static final String VERTICAL_ALIGN = StringDecoder.decode("");
    public static final String ALIGN = StringDecoder.decode("");
    public static final String SHAPE_ONLY_KEY = StringDecoder.decode("");
    public static final String FIRST_SHARED_KEY = StringDecoder.decode("");
    public static final String SECOND_SHARED_KEY = StringDecoder.decode("");
    public static final String END_ARROW = StringDecoder.decode("");
    public static final String NONE = StringDecoder.decode("");
}
