package app.core;

/**
 * The resolver of a tree's root.
 */
public class RootNodeResolver implements NodeResolver {
}
