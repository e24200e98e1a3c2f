/*
 * A mutable, serializable holder of a text with start and end ints. The setters change fields in
 * place, and nothing checks that start does not exceed end or that they fit the text.
 */
package app.core;

import java.io.Serializable;

public class Span implements Serializable, Cloneable {

	private static final long serialVersionUID = 8541229679513497585L;
	public String text;
	public int start;
	public int end;

	public Span(String theText, int start, int end) {
		text = theText;
		this.start = start;
		this.end = end;
	}

	public String getText() {
		return text;
	}

	public void setText(String value) {
		text = value;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int value) {
		start = value;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int value) {
		end = value;
	}
}
