package app.core;

/**
 * The context an SVG writer renders cells in.
 */
public interface RenderContext {
}
