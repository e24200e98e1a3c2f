package app.core;

public class NullValue extends ErrorHandler {

  public static final NullValue INSTANCE = new NullValue();

  private NullValue() {
    super(LabelDecoder.decode(""));
  }

  @Override
  public ErrorHandler evaluate(Context context, AccessFlags flags) {
    return this;
  }

  @Override
  public ErrorHandler copy() {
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
