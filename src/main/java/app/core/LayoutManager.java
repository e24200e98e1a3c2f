/*
 * Keeps a layout in step with a GraphModel: setBinding hooks changeHandler to the model's
 * BindingScope and moveHandler to the model, unhooking both from any earlier model first. A change
 * event passes its ActionGroup to applyBatch, which gathers the objects each change touches and,
 * while active, all their ancestors. It filters them through Deduplicator and lets applyValues
 * place them inside a beginUpdate/endUpdate pair before firing a CHANGE event. A move event sends
 * objects and a point to positionAll. Both handlers do nothing while enabled is false.
 */
package app.core;

import com.zallelix.common.snmp.MibBaseObj;

import java.awt.Point;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LayoutManager extends BaseNode {

	/**
	 * Change this only through setBinding; assigning it directly would leave the handlers
	 * registered on the old model.
	 */
	public GraphModel binding;
	/**
	 * enabled gates both handlers, while active only decides whether applyBatch adds ancestors.
	 */
	public boolean enabled = true;
	public boolean active = true;

	public LayoutManager(GraphModel theBinding) {
		setBinding(theBinding);
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean value) {
		active = value;
	}

	public GraphModel getBinding() {
		return binding;
	}

	// model listeners
	public Handler changeHandler = new Handler() {
		@Override
		public void handle(Object sender, CallbackArgs args) {
			if (getEnabled()) {
				applyBatch((ActionGroup) args.get(ConfigKeys.decode("")));
			}
		}
	};

	public Handler moveHandler = new Handler() {
		@Override
		public void handle(Object sender, CallbackArgs args) {
			if (getEnabled()) {
				positionAll((Object[]) args.get(ValueKeys.decode("")),
						(Point) args.get(StringDecoder.decode("")));
			}
		}
	};

	/**
	 * Removing the listeners before reassigning keeps the old model from still calling these
	 * handlers; null, as passed by unbind, only detaches.
	 */
	public void setBinding(GraphModel value) {
		if (binding != null) {
			BindingScope btBase = binding.getScope();
			btBase.removeListener(changeHandler);
			binding.removeListener(moveHandler);
		}
		binding = value;
		if (binding != null) {
			BindingScope btBase = binding.getScope();
			btBase.addListener("", changeHandler);
			binding.addListener("", moveHandler);
		}
	}

	/**
	 * Returns null here, so positionAll and applyValues place nothing unless a subclass supplies a
	 * Positioner.
	 */
	public Positioner lookupTarget(Object value) {
		return null;
	}

	public void positionAll(Object[] inputValues, Point position) {
		if (inputValues == null || position == null) {
			return;
		}
		// Each object is placed through the positioner looked up for its parent in the scope, not
		// for itself.
		BindingScope btBase = getBinding().getScope();
		for (int i = 0; i < inputValues.length; i++) {
			Object dataBound = btBase.getParent(inputValues[i]);
			Positioner target = lookupTarget(dataBound);
			if (target != null) {
				target.placeAt(inputValues[i], position.x, position.y);
			}
		}
	}

	public void applyBatch(ActionGroup grp) {
		Collection targets = collectTargets(grp.getActions());
		BindingScope btBase = getBinding().getScope();
		if (isActive()) {
			// expand list of targets with all their ancestors
			Object[] parentValues = ObjectArrays.getParents(btBase, targets.toArray());
			// Each pass climbs one level, and addAll relies on collectTargets handing back a
			// mutable HashSet.
			while (parentValues.length > 0) {
				targets.addAll(Arrays.asList(parentValues));
				parentValues = ObjectArrays.getParents(btBase, parentValues);
			}
		}
		applyValues(
				Deduplicator.filter(targets, false).toArray());
	}

	/**
	 * Unites the targets of every change, but a RootChange anywhere in the list returns a new
	 * empty set at once, dropping targets already gathered.
	 */
	public Collection<Object> collectTargets(List<UndoableChange> changes) {
		Set uniqueTargets = new HashSet();
		for (Iterator it = changes.iterator(); it.hasNext();) {
			UndoableChange change;
			if (!((change = (UndoableChange) it.next()) instanceof RootChange)) {
				uniqueTargets.addAll(collectTargets(change));
			} else {
				return new HashSet();
			} // a reset yields an empty set
		}
		return uniqueTargets;
	}

	public Collection<Object> collectTargets(UndoableChange change) {
		BindingScope btBase = getBinding().getScope();
		Set targets = new HashSet();
		if (change instanceof ParentChange) {
			// include the child with its previous and new parent
			ChildChange td = (ParentChange) change;
			// If the scope still reports the old parent, a child C moved from P1 to P2 yields {C,
			// P1, P2}; null entries are skipped.
			Object prevParent = btBase.getParent(td.getChild());
			if (td.getChild() != null) {
				targets.add(td.getChild());
			}
			if (prevParent != null) {
				targets.add(prevParent);
			}
			if (td.getParent() != null) {
				targets.add(td.getParent());
			}
		} else if (change instanceof GeometryChange) {
			// A geometry change contributes its value and that value's parent in the scope; any
			// other change type contributes nothing.
			Object value = change instanceof GeometryChange
					? ((GeometryChange) change).getValue()
					: ((AbstractTask) change).getTarget();
			if (value != null) {
				targets.add(value);
				Object prevParent = btBase.getParent(value);
				if (prevParent != null) {
					targets.add(prevParent);
				}
			}
		}
		return targets;
	}

	/**
	 * An empty array skips both the update and the event; the scope root is never placed but is
	 * still listed in the event.
	 */
	public void applyValues(Object[] inputValues) {
		if (inputValues.length > 0) {
			BindingScope btBase = getBinding().getScope();
			btBase.beginUpdate();
			// finally keeps beginUpdate and endUpdate balanced even if a positioner or listener
			// throws.
			try {
				for (int i = 0; i < inputValues.length; i++) {
					if (inputValues[i] != btBase.getRoot()) {
						notifyTarget(lookupTarget(inputValues[i]), inputValues[i]);
					}
				}
				fireEvent(new CallbackArgs(EventType.CHANGE, MibBaseObj.unscramble(""), inputValues));
			} finally {
				btBase.endUpdate();
			}
		}
	}

	/**
	 * A null target or value is ignored.
	 */
	public void notifyTarget(Positioner target, Object value) {
		if (target != null && value != null) {
			target.place(value);
		}
	}

	public void unbind() {
		setBinding(null);
	}

}
