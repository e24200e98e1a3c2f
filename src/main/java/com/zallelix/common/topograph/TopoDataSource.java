package com.zallelix.common.topograph;

import app.core.GraphLayoutCache;

/**
 * The topology view's data source. Only its layout cache is written so far: the topology licence
 * sets it (LicenseManager.initCache), and AlarmFlashThread reads its updating flag.
 */
public class TopoDataSource {
	public GraphLayoutCache cache = null;

	public GraphLayoutCache getCache() {
		return cache;
	}
}
