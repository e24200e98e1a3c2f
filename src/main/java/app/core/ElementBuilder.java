package app.core;

import java.util.Hashtable;

public class ElementBuilder
{
  public GraphView context;
  public Hashtable<Object, NodeState> symbolTable;
  public Bounds bounds;
  public double weight;

  public ElementBuilder(GraphView args)
  {
    this(args, 1.0D, (Object[])null);
  }

  public ElementBuilder(GraphView args, double args2)
  {
    this(args, args2, (Object[])null);
  }

  public ElementBuilder(GraphView args, double args2, Object[] args4)
  {
    context = args;
    bounds = args.getBounds();
    symbolTable = args.getSymbolTable();
    weight = args.getWeight();
    args.setSymbolTable(new Hashtable<Object, NodeState>());
    args.setWeight(args2);
    if (args4 != null)
    {
      NodeState rootNode = args.createRootNode(new BranchKind());
      for (int i = 0; i < args4.length; i++) {
        args.addValue(rootNode, args4[i]);
      }

      Bounds combined = null;
      for (int i = 0; i < args4.length; i++) {
        Bounds nodeBounds = args.createBounds(rootNode, args4[i]);
        if (nodeBounds != null)
        {

          if (combined == null)
            combined = nodeBounds; else
            combined.addSibling(nodeBounds);
        }
      }
      if (combined == null) {
        combined = new Bounds();
      }
      args.setBounds(combined);
    }
  }

  public void apply()
  {
    context.setWeight(weight);
    context.setSymbolTable(symbolTable);
    context.setBounds(bounds);
  }
}
