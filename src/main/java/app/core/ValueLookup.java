/*
 * Maps an item under a tree adapter to its element descriptor.
 */
package app.core;

public abstract interface ValueLookup
{
  public abstract ElementDescriptor lookup(TreeAdapter adapter, Object item);
}
