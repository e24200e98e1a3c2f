package app.core;

/**
 * The root above the cells of a temporary view (ElementBuilder).
 */
public class BranchKind {
}
