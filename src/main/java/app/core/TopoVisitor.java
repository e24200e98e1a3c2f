package app.core;

public interface TopoVisitor {
	
    public static final String APP_NAME = "iTopoview";

	/**
	 * Visits the object specified.
	 *
	 * @param obj the object to visit
	 */
	public void visit(Event obj);

}
