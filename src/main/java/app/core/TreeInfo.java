package app.core;

/**
 * A tree node's place: root, leaf or neither.
 */
public interface TreeInfo {
    /**
     * These are separate questions; nothing here stops a node from answering yes to both.
     */
    boolean isRoot();

    boolean isLeaf();
}
