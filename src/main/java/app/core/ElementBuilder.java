/*
 * Swaps a view's symbol table, weight and bounds for temporary ones and keeps the originals, so
 * the given cells can be laid out at another scale. The constructor does the swap, and restore
 * must be called afterwards to put the saved values back.
 */
package app.core;

import java.util.Hashtable;

/**
 * Temporary states of a view: the states of the given cells at another scale, until restore puts
 * the view's own states, scale and bounds back.
 */
public class ElementBuilder
{
  /**
   * The view and its table, bounds and weight as captured before the swap; restore writes these
   * back.
   */
  public GraphView context;
  public Hashtable<Object, NodeState> symbolTable;
  public Bounds bounds;
  public double weight;

  public ElementBuilder(GraphView view)
  {
    this(view, 1.0D, null);
  }

  public ElementBuilder(GraphView view, double scale)
  {
    this(view, scale, null);
  }

  public ElementBuilder(GraphView view, double scale, Object[] cells)
  {
    context = view;
    bounds = view.getBounds();
    symbolTable = view.getSymbolTable();
    weight = view.getWeight();
    // A fresh empty table means the states created below never land in the saved table.
    view.setSymbolTable(new Hashtable<Object, NodeState>());
    view.setWeight(scale);
    // With no cells, only the table and weight change and the view's bounds stay as they were.
    if (cells != null)
    {
      NodeState rootNode = view.createRootNode(new RootCell());
      for (int i = 0; i < cells.length; i++) {
        view.addValue(rootNode, cells[i]);
      }

      Bounds combined = null;
      for (int i = 0; i < cells.length; i++) {
        Bounds nodeBounds = view.createBounds(rootNode, cells[i]);
        if (nodeBounds != null)
        {

          // The first non-null bounds starts the union and later ones are joined to it with
          // addSibling.
          if (combined == null)
            combined = nodeBounds; else
            combined.addSibling(nodeBounds);
        }
      }
      // An empty cell array, or every createBounds returning null, leaves an empty Bounds.
      if (combined == null) {
        combined = new Bounds();
      }
      view.setBounds(combined);
    }
  }

  public void restore()
  {
    context.setWeight(weight);
    context.setSymbolTable(symbolTable);
    context.setBounds(bounds);
  }
}
