package app.core;

/**
 * A name ClassNameConstants takes; no class of the project has its role.
 */
public class NetworkSegment {
}
