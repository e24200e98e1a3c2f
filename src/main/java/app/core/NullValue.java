/*
 * Represents a null MIB value whose comparison, equality and hash all go through its fixed
 * toString text. As a result, INSTANCE and every copy made by copy() count as equal to one
 * another.
 */
package app.core;

public class NullValue extends MibValue {

  public static final NullValue INSTANCE = new NullValue();

  private NullValue() {
    super(LabelDecoder.decode(""));
  }

  @Override
  public MibValue evaluate(Context context, MibType flags) {
    return this;
  }

  @Override
  public MibValue copy() {
    return new NullValue();
  }

  @Override
  public int compareTo(Object obj) {
    return toString().compareTo(obj.toString());
  }

  @Override
  public boolean equals(Object obj) {
    return obj != null && toString().equals(obj.toString());
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  @Override
  public Object getValue() { return null; }

  @Override
  public String toString() {
    return TextDecoder.decode("");
  }

}
