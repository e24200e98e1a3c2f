/*
 * A model element that holds children, which can be iterated, added and removed, plus a link to
 * its parent set.
 */
package app.core;

import java.util.Iterator;

public interface LinkSet extends ModelElement {

    public Iterator iterator();
    
    public boolean addChild(Object obj);
    
    public boolean remove(Object obj);
    
    public LinkSet getParentNode();
    
    public void setParentNode(LinkSet obj);
    
}
