/*
 * Contract for a view that can be resized and laid out and can report both its current and its
 * unzoomed size.
 */
package app.core;

import java.awt.Dimension;

public interface Sizeable {
   public abstract void setSize(double w,double h);
   public abstract Dimension getSize();
   public abstract void layout();
   /** The view's size at zoom 1. */
   public abstract Dimension getFullSize();
}
