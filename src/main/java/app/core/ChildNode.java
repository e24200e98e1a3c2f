/*
 * Lays out one tree node, and once the node is marked fixed, stacks its children in a single
 * indented column below it instead of spreading them side by side. A node becomes fixed when its
 * key is in the layout's fixedNodes set, when it reaches fixedChildCount children, or when its
 * level reaches fixedLevel; TreeLayout.layoutNode reads the same flag to build its contours.
 * placeNode writes positions through layout.adapter, recursing into children for non-fixed nodes
 * and handing fixed ones to placeChildren, which also reroutes each child's first link.
 */
package app.core;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;


public class ChildNode
extends LayoutNode {
	
	

	public boolean fixed = false;

	public final TreeLayout layout;
	
	public ChildNode(TreeLayout layout, Object k){
		super(k);
		this.layout =layout;
		if (layout.fixedNodes!=null)
           if (layout.fixedNodes.contains(k)) fixed=true;
	}
	
	@Override
	public void addChild(LayoutNode child) {
		children.add(child);	
		  
		// With the default of 6, adding the sixth child fixes the node, and addChild never resets
		// the flag to false.
		if (children.size()>=layout.fixedChildCount)
			fixed=true;
		
	}
	
	
	public boolean isFixed() {
	  return fixed;
	}
	public void setFixed(boolean f) {
	    fixed=f;
	}
	@Override
	public void setLevel(int i) {
		super.setLevel(i);
		// With the default fixedLevel of 1, any node assigned level 1 or deeper becomes fixed.
		if (i>=layout.fixedLevel) this.fixed=true;
	}
	@Override
	public void placeNode(Point2D position, double spacing) {
	
        Iterator<LayoutNode> it = children.iterator();
        double childrenSpacing = 0;
        LayoutNode n;

        // The tallest child's height becomes the row height passed down, so siblings in one row
        // share it.
        while (it.hasNext()) 
            childrenSpacing = Math.max(childrenSpacing, (n = it.next()).height);
        
        
        Point2D p = layout.adapter.getPosition(key);
        if (p==null)
        	p = new Point2D.Double(0,0);
        
        
        if (position == null) { // root node
            // directions 3 and 7 are horizontal, so x and y are swapped
            if (layout.direction == 7 || layout.direction == 3)
            	p.setLocation(p.getY(), p.getX());
              
           
            // For directions 1 and 7 children start at the root's bottom edge, for 5 and 3 at its
            // top; x is the root's horizontal centre.
            if (layout.direction == 1 || layout.direction == 7)
                position = new Point2D.Double(p.getX() + width / 2.0, p.getY() + height);
            else if (layout.direction == 5 || layout.direction == 3)
                position = new Point2D.Double(p.getX() + width / 2.0, p.getY());
            if (fixed) {
             
            	placeChildren(position);
            } else {
                it = children.iterator();
                while (it.hasNext()) 
                    it.next().placeNode(position, childrenSpacing);            
            }
        } else {

            // Centered mode replaces the row height supplied by the parent with this node's
            // levelHeight.
            if (layout.centered) spacing = levelHeight;
            Point2D r = new Point2D.Double(width, height);
            if (layout.direction == 1 || layout.direction == 7)
            	r.setLocation(shift + position.getX() - width/2.0, position.getY() + layout.levelGap);   
            else 
            	r.setLocation(shift + position.getX() - width/2.0, position.getY() - layout.levelGap - levelHeight); 
            
            // Orientation 0 centres the node in its row and 3 aligns it to the row bottom; for a
            // spacing of 40 and a height of 20 the offsets are 10 and 20.
            if (layout.orientation == 0) 
            	r.setLocation(r.getX(), r.getY() + (spacing - height)/2.0);
            else if (layout.orientation == 3) 
                r.setLocation(r.getX(), r.getY() + spacing - height);
            
            // Positions are computed as if vertical, then swapped before being stored for
            // directions 7 and 3.
            if (layout.direction == 7 || layout.direction == 3)
            	r.setLocation(r.getY(), r.getX());              
            layout.adapter.setPosition(key, r.getX(), r.getY());
            // rowY is the top of the next row: the parent row's y plus levelGap plus the row
            // height.
            if (layout.direction == 1 || layout.direction == 7)
                rowY = (int) (position.getY() + layout.levelGap + spacing);
            else 
                rowY = (int) (position.getY() - layout.levelGap - spacing); 
            if (fixed) {          	
            	placeChildren(r);
            } else {
                it = children.iterator();
                while (it.hasNext()) 
                    it.next().placeNode(new Point2D.Double(shift + position.getX(), rowY), childrenSpacing);
  
            }
        }
	}

	public void placeChildren(Point2D position) {
		
		 double rowY  = layout.levelGap;
		 ChildNode n;
	      Iterator<LayoutNode> it = children.iterator();		
	      double xOffset;
	     
			
	      while (it.hasNext()) {
	    	  	n = (ChildNode)it.next();
	    	  	if (this.getParent()==null){
	    	  	System.out.println(StringDecoder.decode(""));
	    	  	    
	    	  	}
	    	  	// Each child is indented by horizontalGap+verticalGap and placed below the parent;
	    	  	// with levelGap 10, parent height 30 and child heights 20, the children land at
	    	  	// y+40 and y+70.
	    	  	layout.adapter.setPosition(n.key,position.getX()+layout.horizontalGap+layout.verticalGap,position.getY() + n.getParent().height+rowY);
	          rowY += layout.levelGap +n.height;
	          
	          xOffset=position.getX()+layout.horizontalGap;
	          // The child's first link keeps its end points but gets a single bend at the parent's
	          // x plus horizontalGap, using rowY already advanced past this child.
	          List<Object> links =  layout.adapter.findLinks(n.key, null, true,false);
	          if (links!=null && links.size()>0){
	        	  Object firstLink=links.get(0);
	        	  List<Point2D> points=layout.adapter.getLinkPoints(firstLink);
	        	  
	        	  List<Point2D> newPoints=new ArrayList<Point2D>(3);
	        	  newPoints.add(points.get(0));//first
	        	  newPoints.add(new Point2D.Double(xOffset,position.getY() + rowY-n.getParent().height));
	        	  newPoints.add(points.get(points.size()-1));
	        	  layout.adapter.setLinkPoints(firstLink, newPoints);
	        	  layout.adapter.refreshLink(firstLink);
	          }
	          
	      }

	}
	  


}
