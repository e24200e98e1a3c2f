package app.core;

/**
 * The resolver of the tree nodes no other resolver takes.
 */
public class FallbackNodeResolver implements FallbackResolver {
}
