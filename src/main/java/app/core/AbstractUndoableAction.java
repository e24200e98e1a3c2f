/*
 * Base for Swing undoable edits in which undo and redo both run the same applyEdit step, after the
 * parent class has checked that the edit can be undone or redone.
 */
package app.core;

import javax.swing.undo.AbstractUndoableEdit;

public abstract class AbstractUndoableAction extends AbstractUndoableEdit {
    public AbstractUndoableAction() {
    }

    public void undo() {
        super.undo();
        this.applyEdit();
    }

    public void redo() {
        super.redo();
        this.applyEdit();
    }

    public abstract void applyEdit();
}
