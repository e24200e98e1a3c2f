package app.core;

import java.util.EventListener;

/**
 * 进度监听器接口
 */
public abstract interface ProgressListener extends EventListener {
	public abstract void onProgress(ModelEvent paramModelEvent);
}
