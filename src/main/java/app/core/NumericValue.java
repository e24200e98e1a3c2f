/*
 * Wraps a Number as a MIB value and compares it numerically against other NumericValues or plain
 * Numbers, falling back to text comparison otherwise. directionalCompare scales a caller's count
 * by the first numeric bound found in a type's constraint.
 */
package app.core;


import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

public class NumericValue extends MibValue {

  private Number number;

  public NumericValue(Number number) {
    super(StringDecoder.decode(""));
    this.number = number;
  }

  @Override
  public MibValue evaluate(Context context, MibType flags) {
    return this;
  }

  @Override
  public MibValue copy() {
    return new NumericValue(number);
  }

  @Override
  public int compareTo(Object obj) {
    if (obj instanceof NumericValue)
      return compareNumbers(((NumericValue) obj).number);

    if (obj instanceof Number)
      return compareNumbers((Number) obj);

    return toString().compareTo(obj.toString());
  }

  private int compareNumbers(Number rvalue) {
    // Same-type pairs of Integer, Long or BigInteger compare directly; any other mix goes through
    // BigDecimal built from toString, so Integer 5 against Long 5 gives 0.
    if (number instanceof Integer && rvalue instanceof Integer)
      return ((Integer) number).compareTo((Integer) rvalue);

    if (number instanceof Long && rvalue instanceof Long)
      return ((Long) number).compareTo((Long) rvalue);

    if (number instanceof BigInteger && rvalue instanceof BigInteger)
      return ((BigInteger) number).compareTo((BigInteger) rvalue);

    BigDecimal bigNumber = new BigDecimal(number.toString());
    rvalue = new BigDecimal(rvalue.toString());

    return bigNumber.compareTo((BigDecimal) rvalue);
  }

  @Override
  public boolean equals(Object obj) {
    // Equality follows compareTo, so a NumericValue holding 5 equals Integer 5 and also a
    // NumericValue holding Long 5.
    if (compareTo(obj) == 0)
      return true;
    return false;
  }

  @Override
  public int hashCode() {
    // Hashing the double value gives equal numbers of different classes, such as 5 and 5L, the
    // same hash.
    return Double.hashCode(number.doubleValue());
  }

  @Override
  public Object getValue() {
    return number;
  }

  @Override
  public String toString() {
    return number.toString();
  }

  public int directionalCompare(MibType flags, int n) {
    Constraint filter = null;

    if (flags instanceof IntegerType)
      filter = ((IntegerType)flags).getRootFilter();
    else if (flags instanceof StringType)
      filter = ((StringType)flags).getDelegate();

    // intValueOf returns -1 when no bound is found, and a negative product becomes 1. A SIZE(4)
    // bound with n 2 gives 8; no bound with n 2 gives -2 and so returns 1.
    n = intValueOf(filter) * n;

    if (n < 0)
      return 1;

    return n;
  }

  private int intValueOf(Constraint filter) {
    // Composite constraints are searched in flattened order, and the first non-negative value
    // wins.
    if (filter instanceof CompositeConstraint) {
      ArrayList nodes = ((CompositeConstraint)filter).flatten();
      for (int i = 0; i < nodes.size(); i++) {
        int n = intValueOf((Constraint)nodes.get(i));
        if (n >= 0)
          return n;
      }

      return -1;
    }

    if (filter instanceof SizeConstraint) {
      // Only the first entry of the size list is inspected, and for a range its lower value is
      // used, so SIZE(2..16) yields 2.
      filter = (Constraint)((SizeConstraint)filter).toList().get(0);

      MibValue value = null;

      if (filter instanceof ValueConstraint)
        value = ((ValueConstraint)filter).getSubject();
      else if (filter instanceof ValueRangeConstraint)
        value = ((ValueRangeConstraint)filter).getLeftValue();

      if (value != null && value.getValue() instanceof Number)
        return ((Number)value.getValue()).intValue();
    }

    return -1;
  }

}
