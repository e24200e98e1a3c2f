/*
 * Passes each visited event on to a list of child visitors in list order, so several visitors act
 * as one.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class EventChain implements TopoVisitor
{
  /**
   * Raw list, returned live by getChildren; visit skips any entry that is not a TopoVisitor.
   */
  public List children = new ArrayList();

  public EventChain() {
  }

  public EventChain(TopoVisitor[] visitors)
  {
    // A null array throws NullPointerException from Arrays.asList.
    children.addAll(Arrays.asList(visitors));
  }

  @Override
  public void visit(Event event)
  {
    // A child added twice is visited twice.
    for (Iterator it= children.iterator(); it.hasNext(); )
    {
      Object obj= it.next();
      if (obj instanceof TopoVisitor)
        ((TopoVisitor) obj).visit(event);
    }
  }

  public void addChild(TopoVisitor child)
  {
    children.add(child);
  }

  public void removeChild(TopoVisitor child)
  {
    // List.remove drops only the first equal entry.
    children.remove(child);
  }

  public List getChildren()
  {
    return this.children;
  }
}
