/*
 * Runs one resource search against one device as a Runnable and appends each non-null result to a
 * list supplied by the caller.
 */
package app.core;

import com.zallelix.nms.framework.discover.DeviceInfo;
import com.zallelix.nms.framework.discover.ResourceInfo;
import com.zallelix.nms.framework.discover.ResourceSearchMothType;

import java.util.List;

public class ResourceSearchTask implements Runnable
{

	public DeviceInfo device;
	public ResourceSearchMothType searchType;
	public List<ResourceInfo> results;

	public ResourceSearchTask(DeviceInfo device, ResourceSearchMothType searchType, List<ResourceInfo> results)
	{
		this.device = device;
		this.searchType = searchType;
		this.results = results;
	}

	@Override
	public void run()
	{
		// Any exception, including one from a null search result, is printed and swallowed, so run
		// never throws. Results added before a failure stay in the list.
		try
		{
			List<ResourceInfo> tmpresults = searchType.getResoureInfo(device);
			for (ResourceInfo resrouceInfo : tmpresults)
			{
				if (resrouceInfo != null)
				{
					this.results.add(resrouceInfo);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
