/*
 * Limits a MIB value to a range whose lower and upper bounds are each optional and each either
 * inclusive or strict. visit resolves both bounds in a context against the parent type and reports
 * one error if that type rejects them. matches then tests a value against the resolved bounds,
 * comparing integral numbers as BigIntegers and text values lexicographically.
 */
package app.core;


import java.math.BigInteger;


public class ValueRangeConstraint implements Constraint
{
    /**
     * Error location; visit sets it to null, so only the first visit can report.
     */
    private FileLineReader node;
    private MibValue leftValue;
    private MibValue rightValue;
    /**
     * True makes the matching bound exclusive.
     */
    private boolean leftStrict;
    private boolean rightStrict;

    public ValueRangeConstraint(FileLineReader node, MibValue lvalue,
        boolean lstrict, MibValue rvalue, boolean rstrict)
    {
        this.node = node;
        this.leftValue = lvalue;
        this.rightValue = rvalue;
        this.leftStrict = lstrict;
        this.rightStrict = rstrict;
    }

    @Override
	public void visit(MibType parent, Context context)
        throws FilterException
    {
        if (this.leftValue != null) {
            // Replaces the stored bound with its evaluated form, so the getters return evaluated
            // values after a visit.
            this.leftValue = this.leftValue.evaluate(context, parent);
        }

        if (this.rightValue != null) {
            this.rightValue = this.rightValue.evaluate(context, parent);
        }

        // Skipped when the node is null, so a constraint built without a node never reports.
        if (this.node != null && !this.validate(parent)) {
            String s = StringDecoder.decode("");

            context.addError(this.node, s);
        }

        this.node = null;
    }

    @Override
	public boolean validate(MibType parent)
    {
        // A null parent or a missing bound counts as valid; otherwise the parent type must accept
        // each bound itself. For example, an IntegerType parent rejects a Float bound.
        if ((parent == null || this.leftValue == null
                    || parent.matches(this.leftValue))
                && (parent == null || this.rightValue == null
                    || parent.matches(this.rightValue))) {
            return true;
        } else {
            return false;
        }
    }

    @Override
	public boolean matches(MibValue parent)
    {
        // With left bound 1 and the value 1, strict fails because 1 < 1 is false, while inclusive
        // passes because 1 <= 1. A missing bound leaves that side open.
        if ((this.leftValue == null
                    || this.compareValues(this.leftStrict, 
								this.leftValue, parent))
                && (this.rightValue == null
                    || this.compareValues(this.rightStrict, 
							parent, this.rightValue))) {
            return true;
        } else {
            return false;
        }
    }

    private boolean compareValues(boolean strict,
            MibValue lvalue, MibValue rvalue)
    {
        // Mixed kinds, such as a number compared with text, never match.
        if (lvalue instanceof NumericValue && rvalue instanceof NumericValue) {
            return this.compareNumbers(strict, 
							(Number) lvalue.getValue(),
                    		(Number) rvalue.getValue());
        } else {
            return lvalue instanceof TextNode && rvalue instanceof TextNode
                    ? this.compareStrings(strict, 
							(String) lvalue.getValue(), 
                    		(String) rvalue.getValue()) : false;
        }
    }

    // A Float bound only matches when it is the open end of the range
    private boolean compareNumbers(boolean strict, Number lvalue, Number rvalue)
    {
        // Non-Float values are compared as BigIntegers parsed from toString, so Integer, Long and
        // BigInteger values compare exactly.
        return lvalue instanceof Float
                ? (lvalue.floatValue() == Float.NEGATIVE_INFINITY 
                				? true : false) : 
				rvalue instanceof Float
                		? (rvalue.floatValue() == Float.POSITIVE_INFINITY 
            						? true : false)	:
				this.compareBigIntegers(strict, new BigInteger(lvalue.toString()),
                			new BigInteger(rvalue.toString()));
    }

    private boolean compareBigIntegers(boolean strict, BigInteger lvalue, BigInteger rvalue)
    {
        return strict ? (lvalue.compareTo(rvalue) < 0 ? true : false) : 
				(lvalue.compareTo(rvalue) <= 0 ? true : false);
    }

    private boolean compareStrings(boolean strict, String lvalue, String rvalue)
    {
        // String.compareTo orders by UTF-16 code units, so "B" sorts before "a".
        return strict ? (lvalue.compareTo(rvalue) < 0 ? true:false) :
				(lvalue.compareTo(rvalue) <= 0 ? true:false);
    }

    public MibValue getLeftValue()
    {
        return this.leftValue;
    }

    public MibValue getRightValue()
    {
        return this.rightValue;
    }

    @Override
	public String toString()
    {
        // Appends the left bound or a placeholder, strict markers around the separator where set,
        // then the right bound or a placeholder.
        StringBuffer sb = new StringBuffer();

        if (this.leftValue == null) {
            sb.append(StringDecoder.decode(""));
        } else {
            sb.append(this.leftValue);
        }
        if (this.leftStrict) {
            sb.append(StringDecoder.decode(""));
        }
        sb.append(StringDecoder.decode(""));
        if (this.rightStrict) {
            sb.append(StringDecoder.decode(""));
        }
        if (this.rightValue == null) {
            sb.append(StringDecoder.decode(""));
        } else {
            sb.append(this.rightValue);
        }

        return sb.toString();
    }
}
