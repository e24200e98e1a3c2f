/*
 * MIB type for a SEQUENCE made of an ordered list of ElementType children. evaluate passes the
 * same symbol and context to each child in list order and returns this type itself.
 */
package app.core;

import java.util.ArrayList;


public class SequenceType extends MibType {

	private ArrayList children;

	public SequenceType(ArrayList children) {
		this(true, children);
	}

	/**
	 * The public constructor always passes true; copy passes false.
	 */
	private SequenceType(boolean access, ArrayList children) {
		super(StringDecoder.decode(""), access);

		this.children = children;
		setTag(true, TypeTag.SEQUENCE);
	}

	@Override
	public MibType evaluate(MibSymbol symbol, Context context) throws FilterException {
		for (int i = 0; i < children.size(); i++) {
			((ElementType) children.get(i)).evaluate(symbol, context);
		}

		return this;
	}

	@Override
	public MibType copy() {
		// The copy shares the same children list as the original and takes over its current tag.
		SequenceType compositeHandler = new SequenceType(false, children);

		compositeHandler.setTag(true, getTag());

		return compositeHandler;
	}

	@Override
	public boolean accepts(MibValue otherHandler) {
		return false;
	}

	public ElementType[] getChildren() {
		// A child that is not an ElementType makes toArray throw ArrayStoreException.
		ElementType[] result = new ElementType[children.size()];
		children.toArray(result);
		return result;
	}

	@Override
	public String toString() {
		return super.toString() + " " + children.toString();
	}

}
