/*
 * A symbol with nothing to compute: evaluate and reset do nothing, so it keeps only its reader,
 * module and name, and toString prints a decoded prefix and then the name.
 */
package app.core;

import com.zallelix.nms.framework.discover.DeviceInfo;

public class MacroSymbol extends MibSymbol {
    
    public MacroSymbol(FileLineReader lineReader, ModuleNode module, String name) {
        super(lineReader,module,name);
    }
    
    /**
     * Has no parts to resolve, so it never throws.
     */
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
