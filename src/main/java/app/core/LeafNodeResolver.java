package app.core;

/**
 * The resolver of a tree's leaves.
 */
public class LeafNodeResolver implements NodeResolver {
}
