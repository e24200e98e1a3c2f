package com.zallelix.nms.framework.discover;

import java.util.List;

/**
 * A way of searching a device for resources; the discovery service that runs
 * ResourceSearchTask hands it in.
 */
public interface ResourceSearchMothType {
	/**
	 * Returns the resources this search finds on the given device.
	 */
	List<ResourceInfo> getResoureInfo(DeviceInfo device);
}
