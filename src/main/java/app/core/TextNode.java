package app.core;


public class TextNode extends Term {
	private String text;

	public TextNode(String text) {
		super(StringDecoder.decode(""));
		this.text = text;
	}

	@Override
	public Term resolve(Context context, AccessFlags flags) {
		return this;
	}

	@Override
	public Term duplicate() {
		return new TextNode(text);
	}

	@Override
	public int compareTo(Object anObject) {
		return this.toString().compareTo(anObject.toString());
	}

	@Override
	public boolean equals(Object o) {
		return text.equals(o.toString());
	}

	@Override
	public int hashCode() {
		return text.hashCode();
	}

	@Override
	public Object unwrap() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
