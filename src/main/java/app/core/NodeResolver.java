package app.core;

/**
 * What resolves a tree node of one kind.
 */
public interface NodeResolver {
}
