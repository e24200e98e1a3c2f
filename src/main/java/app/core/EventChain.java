package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class EventChain implements TopoVisitor
{
  public List children = new ArrayList();

  public EventChain() {
  }

  public EventChain(TopoVisitor[] args)
  {
    children.addAll(Arrays.asList(args));
  }

  @Override
  public void visit(Event args)
  {
    for (Iterator it= children.iterator(); it.hasNext(); )
    {
      Object obj= it.next();
      if (obj instanceof TopoVisitor)
        ((TopoVisitor) obj).visit(args);
    }
  }

  public void addChild(TopoVisitor args)
  {
    children.add(args);
  }

  public void removeChild(TopoVisitor args)
  {
    children.remove(args);
  }

  public List getChildren()
  {
    return this.children;
  }
}
