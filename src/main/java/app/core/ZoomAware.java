package app.core;

/**
 * A view that redraws itself once its zoom or position has been changed from outside.
 */
public interface ZoomAware {
	/**
	 * Called after an outside change of zoom or position, to redraw.
	 */
	public abstract void refreshView();
}
