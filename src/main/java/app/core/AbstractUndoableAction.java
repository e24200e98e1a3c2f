package app.core;

import javax.swing.undo.AbstractUndoableEdit;

public abstract class AbstractUndoableAction extends AbstractUndoableEdit {
    public AbstractUndoableAction() {
    }

    public void undo() {
        this.applyEdit();
    }

    public void redo() {
        this.applyEdit();
    }

    public abstract void applyEdit();
}
