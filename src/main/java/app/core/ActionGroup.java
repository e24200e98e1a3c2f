/*
 * Collects UndoableChange objects into one group that is undone and redone as a unit. The undone
 * and redone flags stop a repeated undo or redo from applying the changes a second time.
 * onStateChanged and onReset are empty hooks that subclasses can override.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ActionGroup {
    public Object owner;
    public List<UndoableChange> actions;
    public boolean enabled;
    public boolean undone;
    public boolean redone;

    public ActionGroup(Object owner) {
        this(owner, true);
    }

    public ActionGroup(Object owner, boolean enabled) {
        this.actions = new ArrayList();
        this.enabled = true;
        this.owner = owner;
        this.enabled = enabled;
    }

    public void onStateChanged() {
    }

    public void onReset() {
    }

    public Object getOwner() {
        return this.owner;
    }

    public List<UndoableChange> getActions() {
        return this.actions;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isUndone() {
        return this.undone;
    }

    public boolean isRedone() {
        return this.redone;
    }

    public boolean isEmpty() {
        return this.actions.isEmpty();
    }

    public void addAction(UndoableChange a) {
        this.actions.add(a);
    }

    public void undo() {
        if (!this.undone) {
            // Undo and redo both call apply and differ only in order: with three changes, undo
            // applies indices 2, 1, 0 and redo applies 0, 1, 2.
            int i = this.actions.size() - 1;

            for (int imax = 0; i >= imax; --i) {
                UndoableChange action = this.actions.get(i);
                action.apply();
            }

            this.undone = true;
            this.redone = false;
        }

        // This runs even when the group was already undone, so the hook fires on every call.
        this.onStateChanged();
    }

    public void redo() {
        if (!this.redone) {
            int i = 0;

            for (int imax = this.actions.size(); i < imax; ++i) {
                UndoableChange action = this.actions.get(i);
                action.apply();
            }

            this.undone = false;
            this.redone = true;
        }

        this.onStateChanged();
    }
}
