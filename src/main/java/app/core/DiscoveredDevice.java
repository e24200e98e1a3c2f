package app.core;

import com.zallelix.nms.framework.discover.DeviceInfo;

public class DiscoveredDevice extends FilterBase {
    
    public DiscoveredDevice(FileLineReader lineReader, ModuleNode module, String name) {
        super(lineReader,module,name);
    }
    
    public void evaluate(Context context) throws FilterException {
    }
    
    public void reset() {
    }    
    
    public String toString() {
        StringBuffer sb=new StringBuffer();
        sb.append(DeviceInfo.decodeString(""));
        sb.append(getName());
        return sb.toString();
    }    
}
