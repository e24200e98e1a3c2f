/*
 * Holds a value that a type must accept. visit first evaluates the value in the context. If a
 * reader is still attached and the type rejects the value, it records an error against that
 * reader. It then drops the reader, so later visits re-evaluate but report nothing.
 */
package app.core;


public class ValueConstraint implements Constraint {
	
	private FileLineReader me;
	private MibValue subject;

	public ValueConstraint(FileLineReader me, MibValue node) {
		this.me = me;
		this.subject = node;
	}

	@Override
	public void visit(MibType target, Context ctx) throws FilterException {
		this.subject = this.subject.evaluate(ctx, target);		
		if ((me != null) && !validate(target))
		{			
			String msg = StringDecoder.decode("");
			ctx.addError(me, msg);
		}
		me = null;
	}

	@Override
	public boolean validate(MibType target) {
		// A missing target or subject counts as valid.
		if ((target != null) && (subject != null))
		{
			if (!target.matches(subject))
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean matches(MibValue other) {
		String lhs = subject.toString();
		String rhs = other.toString();
		// Only values of the same kind can match, so a NumericValue and a TextNode with identical
		// text still return false.
		if (subject instanceof NumericValue && other instanceof NumericValue) 
			return lhs.equals(rhs);
		else if (subject instanceof TextNode && other instanceof TextNode)
			return lhs.equals(rhs);
		return false;
	}

	public MibValue getSubject() {
		return subject;
	}

	@Override
	public String toString() {
		return subject.toString();
	}

}
