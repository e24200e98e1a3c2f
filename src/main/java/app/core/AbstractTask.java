/*
 * Abstract undoable change that holds a BindingScope target, null unless given to the constructor
 * or setTarget; subclasses define apply.
 */
package app.core;

public abstract class AbstractTask implements UndoableChange {

	public BindingScope target;

	public AbstractTask() {
		this(null);
	}

	public AbstractTask(BindingScope target) {
		this.target = target;
	}

	public BindingScope getTarget() {
		return target;
	}

	public void setTarget(BindingScope target) {
		this.target = target;
	}

	@Override
	public abstract void apply();

}
