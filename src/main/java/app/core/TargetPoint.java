/*
 * Pairs a curve point target with an enabled flag. Both are public fields and also have getters
 * and setters. The constructors chain, so the no-argument form gives a null target that is
 * enabled. A static helper decodes text by XORing characters with two keys in turn, working back
 * from the end.
 */
package app.core;

public class TargetPoint {
    public CurvePoint target;
    public boolean enabled;
    
    public TargetPoint() {
        this(null);
    }
    
    public TargetPoint(CurvePoint target) {
        this(target,true);
    }
    
    public TargetPoint(CurvePoint target, boolean enabled) {
        setTarget(target);
        setEnabled(enabled);
    }
    
    public CurvePoint getTarget() {
        return target;
    }
    
    public void setTarget(CurvePoint target) {
        this.target=target;
    }
    
    public boolean isEnabled() {
        return enabled;
    }
    
    public void setEnabled(boolean enabled) {
        this.enabled=enabled;

    }
    
    // XORs the characters with two alternating keys, starting from the end
    public static String decodeText(String str) {
        int m0= ((2 ^ 5) << 3) ^ 1;
        int count=str.length();
        char[] buf=new char[count];
        char m1= (char)((5 << 3) ^ 1);
        int pos=count-1;
        char m2= (char)((1 << 3) ^ (3 ^ 5));
        // With length 3, indices 2 and 0 are XORed with m2 and index 1 with m1. The break stops
        // odd lengths once index 0 is done.
        while(pos>=0) {
            buf[pos]= (char) (str.charAt(pos--) ^ m2);
            if (pos<0) break;
            buf[pos]= (char) (str.charAt(pos--) ^ m1);
        }
        return new String( buf );
    }    
}
