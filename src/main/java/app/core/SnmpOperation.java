/*
 * Holds a label, a list of MibValue expressions and a list of ParseNode handlers. execute
 * evaluates every value against the Context and replaces the list with the results, then visits
 * each handler in order. A FilterException thrown by a handler is recorded as an error on the
 * context and the remaining handlers still run. An exception while evaluating values leaves the
 * list unchanged and escapes execute.
 */
package app.core;

import com.zallelix.common.snmp.MibBaseObj;

import java.util.ArrayList;


public class SnmpOperation {
    private String label;
    private ArrayList values;
    private ArrayList handlers;

    public SnmpOperation(String pLabel, ArrayList pValues, ArrayList pHandlers) {
        this.label = pLabel;
        this.values = pValues;
        this.handlers = pHandlers;
    }

    public void execute(Context info) throws FilterException {
        ArrayList newValues = new ArrayList();

        int i;
        for(i = 0; i < this.values.size(); ++i) {
            MibValue lhe = (MibValue)this.values.get(i);
            Object nvalue = lhe.evaluate(info, null);
            newValues.add(nvalue);
        }

        // From here on, the values list holds evaluated results rather than MibValue objects, and
        // getValues and toString expose those results.
        this.values = newValues;

        for(i = 0; i < this.handlers.size(); ++i) {
            try {
                ParseNode hn = (ParseNode)this.handlers.get(i);
                hn.visit(info);
            } catch (FilterException rtfe) {
                // A failing handler does not stop the rest; its code and message are added to the
                // context.
                info.addError(rtfe.getCode(), rtfe.getMessage());
            }
        }

    }

    public String getLabel() {
        return this.label;
    }

    public ArrayList getValues() {
        return this.values;
    }

    public ArrayList getHandlers() {
        return this.handlers;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (this.label != null) {
            sb.append(this.label);
        }

        sb.append(MibBaseObj.unscramble(""));
        sb.append(this.values);

        for(int i = 0; i < this.handlers.size(); ++i) {
            sb.append(StringDecoder.decode(""));
            sb.append(this.handlers.get(i));
        }

        return sb.toString();
    }

    /**
     * Returns a string of the same length in which each character is XORed with one of two keys,
     * chosen by its distance from the end: the last character, and every second one before it, use
     * key, and the others use skey.
     */
    public static String unscramble(String psw) {
        int pkey = 4 << 4 ^ (3 << 2 ^ 1);
        int skey = 5 << 3 ^ 2 ^ 5;
        int key = 2 << 3 ^ 2 ^ 5;
        int len = psw.length();
        char[] str = new char[len];

        // walk from the end, alternating the two xor keys
        for(int idx = len - 1; idx >= 0; ) {
            str[idx] = (char)(psw.charAt(idx) ^ key);
            idx--;
            // For an odd length, the first character takes key and the loop ends here.
            if (idx < 0) {
                break;
            }

            str[idx] = (char)(psw.charAt(idx) ^ skey);
            idx--;
        }

        return new String(str);
    }
}
