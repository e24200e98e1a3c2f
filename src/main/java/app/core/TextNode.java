/*
 * Wraps a fixed string as a MibValue that evaluates to itself. Ordering, equality and hashing all
 * use the text.
 */
package app.core;


public class TextNode extends MibValue {
	private String text;

	public TextNode(String text) {
		super(StringDecoder.decode(""));
		this.text = text;
	}

	@Override
	public MibValue evaluate(Context context, MibType flags) {
		return this;
	}

	@Override
	public MibValue copy() {
		return new TextNode(text);
	}

	@Override
	public int compareTo(Object anObject) {
		return this.toString().compareTo(anObject.toString());
	}

	@Override
	public boolean equals(Object o) {
		// Compares against o.toString(), so any object whose string matches counts as equal. A
		// null argument throws.
		return text.equals(o.toString());
	}

	@Override
	public int hashCode() {
		return text.hashCode();
	}

	@Override
	public Object getValue() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
