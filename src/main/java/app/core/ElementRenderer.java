package app.core;

import com.zallelix.gui.Guibase;

import java.awt.Component;

public abstract interface ElementRenderer
{
  public abstract Component createComponent(Guibase args, ElementDescriptor args2, boolean args3, boolean args4, boolean args5);
}
