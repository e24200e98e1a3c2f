package com.zallelix.nms.framework.discover;

import java.io.Serializable;

/**
 * A resource found on a device by a ResourceSearchMothType.
 */
public class ResourceInfo implements Serializable {
}
