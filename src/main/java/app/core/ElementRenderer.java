/*
 * Builds an AWT component for an element descriptor, given its selection, focus and preview flags.
 */
package app.core;

import com.zallelix.gui.Guibase;

import java.awt.Component;

public abstract interface ElementRenderer
{
  public abstract Component createComponent(Guibase graph, ElementDescriptor view, boolean selected, boolean focus, boolean preview);
}
