package app.core;

import java.math.BigInteger;


/**
 * Representation of the evaluator of the value in its hexadecimal form
 */
public class HexLiteral extends NumericValue {
    /**
     * Number of code characters of this value in hexadecimal form
     */
    private int width = -1;

    /**
     * Creates a new value in hexadecimal form.
     * @param value numerical value
     */
    public HexLiteral(Number value) {
        super(value);
    }

    /**
     * Reads the digit width from the given evaluator and returns this value.
     */    
    @Override
    public MibValue evaluate(Context base, MibType node) {
        width = directionalCompare(node, 2);
        return this;
    }

    /**
     * Prints the hexadecimal value with the appropriate number of characters.
     * @return formatted print
     */   
    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append(StringDecoder.decode(""));
        String value = toHexString();
        if (value.equals("0")) {
            value = "";
        }
        for (int i = value.length(); i < width; i++) {
            buff.append("0");
        }
        buff.append(value);
        buff.append(CollectMainClient.decode(""));
        return buff.toString();
    }

    /**
     * Returns the value as an upper-case hexadecimal string.
     * @return hexadecimal digits
     */    
    private String toHexString() {
        Number n = (Number) getValue();
        if (n instanceof BigInteger) {
            return ((BigInteger) n).toString(16).toUpperCase();
        } else {
            if (n instanceof Long) {
                return Long.toHexString(n.longValue()).toUpperCase();
            } else {
                return Integer.toHexString(n.intValue()).toUpperCase();
            }
        }
    }
}
