/*
 * Background thread that makes alarm colours blink on the objects currently shown in a topology
 * graph view. run loops forever: every 2 s it clears each object's flashing colour, then 1 s later
 * shows it again, so the colour is on for about 2 s and off for 1 s. Each pass notifies the object
 * through fireChanged, and exceptions are printed so the loop keeps running.
 */
package app.core;

import com.zallelix.common.topograph.TopoDataSource;
import com.zallelix.common.topograph.TopoGraphView;
import com.zallelix.common.topograph.TopoLink;
import com.zallelix.common.topograph.TopoNode;
import com.zallelix.common.topograph.TopoObject;
import com.zallelix.common.topograph.TopoSysConfig;

import java.util.Iterator;


public class AlarmFlashThread extends Thread {
	public TopoGraphView graphView = null;
	public TopoDataSource dataSource;
	
	public AlarmFlashThread(TopoGraphView view) {
		super(StringDecoder.decode(""));
		this.graphView = view;
		dataSource = view.getTopoDataSource();
	}
	
	public void run() {
		while(true) {
			try {
				Thread.sleep(2000L);
				updateFlashColor(true);
				Thread.sleep(1000);
				updateFlashColor(false);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * true clears the flashing colour and false shows it; objects of a kind whose flashing
	 * TopoSysConfig disables are skipped.
	 */
	public void updateFlashColor(boolean flashOpposite) {
		if(!TopoSysConfig.enableNodeAlarmColorFlashing && !TopoSysConfig.enableLinkAlarmColorFlashing) {
			return;
		}
		Iterator its = graphView.getCurrentView().iterator();
		while(its.hasNext()) {
			TopoObject obj = (TopoObject) its.next();
			// While the cache is updating the pass stops, leaving the remaining objects in their
			// previous state until the next toggle.
			if(dataSource.getCache().updating) {
				break;
			}
			if((obj instanceof TopoLink) && !TopoSysConfig.enableLinkAlarmColorFlashing) {
				continue;
			}
			if((obj instanceof TopoNode) && !TopoSysConfig.enableNodeAlarmColorFlashing) {
				continue;
			}
			if(flashOpposite) {
				obj.clearFlashingColor();
			} else {
				obj.showFlashingColor();
			}
			obj.fireChanged();
		}
	}
}
