package app.core;

import java.util.Iterator;

public interface LinkSet extends ModelElement {

    public Iterator iterator();
    
    public boolean contains(Object obj);
    
    public boolean remove(Object obj);
    
    public LinkSet copy();
    
    public void addAll(LinkSet obj);
    
}
