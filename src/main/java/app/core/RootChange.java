package app.core;

/**
 * A change that replaces the whole model (a layout manager then has nothing to follow).
 */
public abstract class RootChange implements UndoableChange {
}
