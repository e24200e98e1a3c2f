/*
 * Extends CellEditor with a method that returns the component editing a given value, using a
 * Guibase and the selection state.
 */
package app.core;

import com.zallelix.gui.Guibase;

import java.awt.Component;

import javax.swing.CellEditor;

public interface EditorComponentProvider extends CellEditor {

	/**
	 * Get the editor component
	 */
	public Component getEditorComponent(Guibase guiComp, Object value, boolean isSelected);
}
