/*
 * Declares no members, so it serves only as a shared type.
 */
package app.core;

public interface Port {
}
