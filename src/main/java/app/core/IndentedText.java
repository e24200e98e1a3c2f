/*
 * Stores a text on a named MibType node and reformats it on demand. dedent walks the text one
 * separator-ended line at a time: blank lines are reduced to the separator, and the first line
 * that reaches the trimming branch while nothing has been appended yet is trimmed at both ends.
 * Later lines have up to a measured indent width of leading spaces stripped by skipColumns, which
 * first expands tabs. prefixLines builds on the dedented text, keeping its first line as is and
 * putting a prefix before each following line.
 */
package app.core;


/**
 * A named node holding text that can be dedented.
 */
public abstract class IndentedText extends MibType {

	/**
	 * Dedent a string by removing matching leading columns and whitespace from each line.
	 */
	static public String dedent(String buff) {
		// column stays -1 until a line needs it, and skipColumns treats a negative column as
		// trimming the whole line.
		int column = -1;
		StringBuffer dedented = new StringBuffer(); // all lines dedented
		if (buff == null) {
			return null;
		}
		// line only mirrors buff, so the loop stops once buff has been consumed down to an empty
		// string, and an empty input returns an empty string.
		String line = buff;
		while (line.length() > 0) {
			int eol = buff.indexOf(Graph.decode(""));
			// With no separator left, the remainder is the last line: it is stripped with the
			// current column (or fully trimmed if none was measured), and buff is emptied to end
			// the loop.
			if (eol < 0) {
				dedented.append(skipColumns(buff, column));
				buff = "";
			} else if (eol == 0) {
				dedented.append(StringDecoder.decode(""));
				buff = buff.substring(1);
			} else if (buff.substring(0, eol).trim().length() == 0) {
				dedented.append(Graph.decode(""));
				buff = buff.substring(eol + 1);
			} else if (dedented.length() == 0) {
				dedented.append(skipColumns(buff.substring(0, eol), -1));
				dedented.append(StringDecoder.decode(""));
				buff = buff.substring(eol + 1);
			} else {
				// The width is measured once, from the first line reaching this branch, and reused
				// for every later line; for example, two tabs then a space give 8+8+1=17.
				if (column < 0) {
					// indent width of this line, a tab counting as 8
					column = 0;
					int pos = 0;
					while (pos < buff.length() && isIndentChar(buff.charAt(pos))) {
						if (buff.charAt(pos) == '\t') {
							column += 8;
						} else {
							++column;
						}
						++pos;
					}
				}
				dedented.append(skipColumns(buff.substring(0, eol), column));
				dedented.append(Graph.decode(""));
				buff = buff.substring(eol + 1);
			}
			line = buff;
		}
		return dedented.toString();
	}

	/**
	 * Expands tabs first, then removes at most column leading spaces, stopping at the first
	 * non-space. For example, column 4 on two spaces then x removes 2 spaces and returns x.
	 */
	private static String skipColumns(String line, int column) {
		int pos = 0;
		line = expandTabs(line);
		if (column < 0) {
			return line.trim();
		}
		while (pos < line.length() && pos < column) {
			if (line.charAt(pos) == ' ') {
				++pos;
			} else {
				break;
			}
		}
		return line.substring(pos);
	}

	/**
	 * Returns the line unchanged when it has no tab; otherwise each tab is replaced by the
	 * StringDecoder.decode string and other characters are copied.
	 */
	private static String expandTabs(String line) {
		if (line.indexOf('\t') < 0) {
			return line;
		}
		StringBuffer expanded = new StringBuffer();
		for (int pos = 0; pos < line.length(); pos++) {
			if (line.charAt(pos) == '\t') {
				expanded.append(StringDecoder.decode(""));
			} else {
				expanded.append(line.charAt(pos));
			}
		}
		return expanded.toString();
	}

	/**
	 * Return true if a character is either a space or tab.
	 *
	 * @return true if character a space or tab
	 */
	private static boolean isIndentChar(char ch) {
		return ch == ' ' || ch == '\t';
	}

	private String text;

	public IndentedText(String name, String theText) {
		super(name, false);
		text = theText;
	}

	public String getDedentedText() {
		return dedent(text);
	}

	public String getText() {
		return text;
	}

	/**
	 * Returns null for null text, and the dedented text unchanged when it holds no separator.
	 * Otherwise the prefix is put before each following line, and also after a trailing separator,
	 * where it stands alone at the end.
	 */
	public String prefixLines(String prefix) {
		String buff;
		if ((buff = getDedentedText()) == null) {
			return null;
		}
		int eol = buff.indexOf(Graph.decode(""));
		if (eol < 0) {
			return buff;
		}
		StringBuffer res = new StringBuffer();
		res.append(buff.substring(0, eol + 1));
		buff = buff.substring(eol + 1);
		while (eol >= 0) {
			res.append(prefix);
			eol = buff.indexOf(StringDecoder.decode(""));
			if (eol < 0) {
				res.append(buff);
			} else {
				res.append(buff.substring(0, eol + 1));
				buff = buff.substring(eol + 1);
			}
		}
		return res.toString();
	}

}
