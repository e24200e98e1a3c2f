/*
 * Tree layout that creates ChildNode nodes and gives fixed nodes a single-column contour instead
 * of the base side-by-side child layout. nodeFor lazily creates and caches one ChildNode per key,
 * which the ChildNode casts in layoutNode and placeChildren rely on.
 */
package app.core;

import java.util.Set;

public class TreeLayout extends TreeLayoutBase {

    public int fixedLevel = 1;

    public int  fixedChildCount  = 6;


    public Set fixedNodes=null ;

    public int horizontalGap=15;
    public int verticalGap=15;

	@Override
	public void handleEvent(Event event) {
		super.handleEvent(event);
	}
	

	@Override
public LayoutNode  nodeFor(Object key){
		if (key==null) return null;
		ChildNode  r=(ChildNode)nodes.get(key);
		if (r==null){
			r=new ChildNode (this,key);   
			nodes.put(key, r);
		}
		return r;
	}



	@Override
	public void layoutNode(LayoutNode node) {

        
		if (node.children.size()==0)
		  	  return ;
		
		
		// Children of a fixed node get their level but are not laid out recursively; the contour
		// follows the widest child, e.g. child width 80, node width 50 and gaps 15+15 give a right
		// offset of 60.
		if (((ChildNode)node).isFixed())  {
			int maxi=-1;
			double maxwidth=0;
			int c=-1;
			for (LayoutNode n:node.children){
			  	c++;
				n.setLevel(node.getLevel()+1);
			  	if (n.width>maxwidth) {
			  		maxwidth=n.width;
			  	    maxi=c;
			  	}
			}
		  	  if (maxi>=0){
			  	    LayoutNode child=   node.children.get(maxi);
					child.leftContour.offset=0;
					child.rightContour.offset=child.width-node.width+horizontalGap+verticalGap;
                    node.leftContour.next = child.leftContour;
                    node.rightContour.next = child.rightContour;
		  	   return;
		  	   }
		  	  else {
				    // Reached only when no child has a width above zero; the first child is then
				    // centred.
				    LayoutNode child=   node.children.get(0);
					child.leftContour.offset=(child.width-node.width)/2.0;
					child.rightContour.offset=(child.width-node.width)/2.0;
                    node.leftContour.next = child.leftContour;
                    node.rightContour.next = child.rightContour;
			  		return;
		  	      }

		    }		
   
		
		// A single child is laid out and centred under its parent.
		if (node.children.size()==1)   {
		    LayoutNode child=   node.children.get(0);
			child.setLevel(node.getLevel()+1);
			layoutNode(child);
			child.leftContour.offset=(child.width-node.width)/2.0;
			child.rightContour.offset=(child.width-node.width)/2.0;
            node.leftContour.next = child.leftContour;
            node.rightContour.next = child.rightContour;
		    return;
		}
		
		// Each child is laid out first so layoutChildren can combine their finished contours.
		for (LayoutNode n:node.children){
			n.setLevel(node.getLevel()+1);
			layoutNode(n);
		}

		layoutChildren(node);

	}
	


	

}
