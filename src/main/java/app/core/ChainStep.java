/*
 * Holds a flag plus an optional value and an optional type, and evaluate replaces each present one
 * with its evaluated form. getTarget prefers the value over the type. toString prints that target,
 * with a decoded prefix first when the flag is set. A static helper decodes strings by XORing
 * characters with keys, working back from the end.
 */
package app.core;

public class ChainStep {
    
    private boolean flagged;
    private MibValue first=null;
    private MibType second=null;
    
    public ChainStep(boolean flagged, MibValue first, MibType second) {
        this.flagged=flagged;
        this.first=first;
        this.second=second;
    }
    
    /**
     * Each non-null part is overwritten by its result. A second call therefore evaluates the
     * already-evaluated objects. The value is evaluated with a null second argument.
     */
    public void evaluate(MibSymbol symbol, Context ctx) throws FilterException {
        if (first!=null)
            first=first.evaluate(ctx,null);
        if (second!=null)
            second=second.evaluate(symbol,ctx);
    }
    
    public boolean isFlagged() {
        return flagged;
    }
    
    public MibValue getFirst() {
        return first;
    }
    
    public MibType getSecond() {
        return second;
    }
    
    public Object getTarget() {
        // Falls back to the type only when the value is null. Both may be null, and then toString
        // appends "null".
        return (first!=null)?first:second;
    }
    
    public String toString() {
        StringBuffer sb=new StringBuffer();
        if (flagged)
            sb.append(TextCodec.decodeString(""));
        sb.append(getTarget());
        return sb.toString();
    }
    
    // XORs the characters with two alternating keys, starting from the end
    public static String decodeString(String str) {
        char m0=(char)(1 << 3) ^ 4;
        int count=str.length();
        char[] buf=new char[count];
        char m1= (char) ((4 << 3) ^ 4);
        int pos=count-1;
        char m2= (char) (5 << 3) ^ 2;
        // The loop moves two characters per pass. With length 3, indices 2 and 0 use m2 and index
        // 1 uses m1. The break ends odd lengths after index 0.
        while(pos>=0) {
            buf[pos]= (char) (str.charAt(pos--) ^ m2);
            if (pos<0) break;
            buf[pos]= (char) (str.charAt(pos--) ^ m1);
        }
        return new String(buf);
    }    

    public static String getOidString(String s) { return s; }
}
