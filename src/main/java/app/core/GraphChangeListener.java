/*
 * A listener receives each graph change as a ModelEvent through graphChanged.
 */
package app.core;

import java.util.EventListener;

/**
 * 图变化监听器接口
 */
public abstract interface GraphChangeListener extends EventListener {
	public abstract void graphChanged(ModelEvent event);
}
