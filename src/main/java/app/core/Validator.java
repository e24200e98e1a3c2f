package app.core;


public class Validator implements Visitor {
	
	private FileLineReader me;
	private ErrorHandler subject;

	public Validator(FileLineReader me, ErrorHandler node) {
		this.me = me;
		this.subject = node;
	}

	@Override
	public void apply(Target target, Context ctx) throws FilterException {
		this.subject = this.subject.evaluate(ctx, target);		
		if ((me != null) && !isSatisfied(target))
		{			
			String msg = StringDecoder.decode("");
			ctx.report(me, msg);
		}
		me = null;
	}

	@Override
	public boolean isSatisfied(Target target) {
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
	public boolean matches(ErrorHandler other) {
		String lhs = subject.toString();
		String rhs = other.toString();
		if (subject instanceof StringNode && other instanceof StringNode) 
			return lhs.equals(rhs);
		else if (subject instanceof TextNode && other instanceof TextNode)
			return lhs.equals(rhs);
		return false;
	}

	public ErrorHandler getSubject() {
		return subject;
	}

	@Override
	public String toString() {
		return subject.toString();
	}

}
