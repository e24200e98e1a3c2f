package app.core;

/**
 * What resolves a tree node no other resolver takes.
 */
public interface FallbackResolver {
}
