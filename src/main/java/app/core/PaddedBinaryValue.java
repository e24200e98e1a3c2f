/*
 * Numeric MIB value printed in binary. evaluate sets the pad width from directionalCompare(flags,
 * 8) and returns the same object. toString puts the zero-padded digits between a prefix and a
 * suffix.
 */
package app.core;

import com.zallelix.common.snmp.OMMappingInfo;

import java.math.BigInteger;

public class PaddedBinaryValue extends NumericValue {
  /**
   * -1 until evaluate runs, so padding adds nothing.
   */
  private int width = -1;

  public PaddedBinaryValue(Number maxValue) {
    super(maxValue);
  }

  @Override
  public MibValue evaluate(Context ctx, MibType flags) {
    this.width = directionalCompare(flags, 8);
    return this;
  }

  @Override
  public String toString() {
    StringBuffer out = new StringBuffer();
    out.append(OMMappingInfo.decodeText(""));
    String bits = toBinaryString();
    // Zero keeps only the padding, so with width -1 no digits print at all.
    if (bits.equals("0"))
      bits = "";
    // Left-pad with zeros up to the configured width
    for (int i = bits.length(); i < this.width; i++) {
      out.append("0");
    }
    out.append(bits);
    out.append(StringSuffix.getSuffix(""));
    return out.toString();
  }

  private String toBinaryString() {
    Number n = (Number) getValue();

    if (n instanceof BigInteger) {
      return ((BigInteger) n).toString(2);
    }
    // A negative Long prints as 64-bit two's complement, while a negative BigInteger keeps its
    // minus sign.
    if ((n instanceof Long)) {
      return Long.toBinaryString(n.longValue());
    }

    return Integer.toBinaryString(n.intValue());
  }
}
