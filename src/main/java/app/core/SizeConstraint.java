/*
 * A constraint on lengths that delegates to a wrapped constraint. matches turns a TextNode into a
 * NumericValue of its string length and asks subvisitor. validate accepts only SequenceOfType and
 * StringType nodes. visit first passes a fresh IntegerType to subvisitor, then adds an error
 * through the reader once.
 */
package app.core;


import java.util.ArrayList;


public class SizeConstraint implements Constraint {

	/**
	 * Set to null at the end of every visit, so only the first visit can add an error.
	 */
	private FileLineReader reader;
	private Constraint subvisitor;

	public SizeConstraint(FileLineReader theReader, Constraint visitor) {
		reader = theReader;
		subvisitor = visitor;
	}

	// reports at the reader once if the visited node is not a chain node
	@Override
	public void visit(MibType node, Context context) throws FilterException {
		subvisitor.visit(new IntegerType(), context);
		if (reader != null) {
			if (!validate(node)) {
				String msg = StringDecoder.decode("");
				context.addError(reader, msg);
			}
		}
		reader = null;
	}

	@Override
	public boolean validate(MibType node) {
		if (node instanceof SequenceOfType || node instanceof StringType) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean matches(MibValue errorHandler) {
		if (errorHandler instanceof TextNode) {
			// For example, a TextNode whose toString is abc becomes NumericValue 3.
			Integer value = new Integer(errorHandler.toString().length());
			boolean result = subvisitor.matches(new NumericValue(value));
			return result;
		} else {
			return false;
		}
	}

	/**
	 * A CompositeConstraint subvisitor is flattened; otherwise the single constraint is wrapped in
	 * a new list.
	 */
	public ArrayList toList() {
		if (subvisitor instanceof CompositeConstraint) {
			return ((CompositeConstraint) subvisitor).flatten();
		} else {
			ArrayList list = new ArrayList();
			list.add(subvisitor);
			return list;
		}
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(StringDecoder.decode(""));
		sb.append(subvisitor);
		sb.append(StringDecoder.decode(""));
		return sb.toString();
	}

}
