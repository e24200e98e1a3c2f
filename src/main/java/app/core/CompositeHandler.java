package app.core;

import java.util.ArrayList;


public class CompositeHandler extends AccessFlags {

	private ArrayList children;

	public CompositeHandler(ArrayList children) {
		this(true, children);
	}

	private CompositeHandler(boolean access, ArrayList children) {
		super(StringDecoder.decode(""), access);

		this.children = children;
		applyAccess(true, AccessLevels.DEFAULT_LEVEL);
	}

	@Override
	public AccessFlags handle(FilterBase initialFilter, Context context) throws FilterException {
		for (int i = 0; i < children.size(); i++) {
			((ChildHandler) children.get(i)).handle(initialFilter, context);
		}

		return this;
	}

	@Override
	public AccessFlags copy() {
		CompositeHandler compositeHandler = new CompositeHandler(false, children);

		compositeHandler.applyAccess(true, getAccess());

		return compositeHandler;
	}

	@Override
	public boolean accepts(ErrorHandler otherHandler) {
		return false;
	}

	public ChildHandler[] getChildren() {
		ChildHandler[] result = new ChildHandler[children.size()];
		children.toArray(result);
		return result;
	}

	@Override
	public String toString() {
		return super.toString() + " " + children.toString();
	}

}
