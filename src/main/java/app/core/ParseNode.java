/*
 * Holds one parsed expression split into head, operator, prefix, suffix, child values, an optional
 * tail and the raw text. visit rewrites the node in place: the head is evaluated first, and its
 * owner's type, unwrapped from a textual convention and object type syntax, becomes the type
 * passed when evaluating children and tail. toString joins the parts with separators.
 */
package app.core;

import java.util.ArrayList;


public class ParseNode {

    public ParseNode(MibValue head,MibType symbol, MibType prefix,
			MibAccess suffix,ArrayList children,MibValue tail,String t) {
    	this.head=head;
    	this.operator = symbol;
		this.prefix = prefix;
		this.suffix = suffix;
		this.children=children;
		this.tail=tail;
		this.text=t;
	}


	/**
	 * Passes the parts of this node through the visitor and keeps the results.
	 *
	 * @param v
	 *            ParseVisitor
	 * @throws FilterException
	 */
	public void visit(Context v) throws FilterException
	{
		MibType symbol=null;
		// 采用副本遍历，防止修改自身后，ArrayList的数据位置发生变化
		ArrayList lcList=new ArrayList();
		// The head must be evaluated first because getRule reads the evaluated head; a null head
		// throws NullPointerException here.
		head=head.evaluate(v,null);
		if(this.getRule()!= null){
			symbol = getRule().getType(); //  The rule pattern. 
			// A textual convention is replaced by its source, and an object type then by its
			// syntax, so children and tail see the underlying type.
			if(symbol instanceof TextualConvention) 
		    {
		      TextualConvention convention = (TextualConvention)symbol;
			  symbol = convention.getSource();
		    }
			if((symbol instanceof ObjectType)) {
				symbol= ((ObjectType)symbol).getSyntax();
		  }
		}
		if (this.operator != null)
			operator = operator.evaluate(null,v);
		if (this.prefix!=null)
			prefix=prefix.evaluate(null,v);
		// children must not be null, and each element is cast to MibValue, so any other element
		// type throws ClassCastException.
		for (int i = 0; i < children.size(); i++) 
		{
			MibValue child = (MibValue) children.get(i);
			lcList.add(child.evaluate(v,symbol));
		} // for end
		children=lcList;
		if (this.tail!=null)
			tail=tail.evaluate(v,symbol);
	}

	/**
	 * Returns the rule of the head node.
	 *
	 * @return the parse rule, or
	 *         null if not available
	 */
	public ValueSymbol getRule() {
	        // Only a CompositeNode head has an owner; any other head, null included, gives null.
	        if (head instanceof CompositeNode)
	        	return(((CompositeNode)head).getOwner());
	        else
	        	return(null);
	    }
	
	public MibValue getHead(){
		return head;
	}

	public MibType getPrefix() {
		return prefix;
	}
	
	public MibType getOperator() {
		return operator;
	}
	
	public MibAccess getSuffix(){
		return this.suffix;
	}
	
	public ArrayList getChildren() {
		return children;
	}
	
	public MibValue getTail() {
		return tail;
	}
	
	public String getText(){
		return text;
	}
	
	
	/**
	 * Returns a description of this node.
	 *
	 * @return the node description
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();

		// head and text are always appended, each as the text null when null.
		buffer.append( head);
		if (operator != null) {
			buffer.append(MacPortRecord.decodeText(""));
			buffer.append(operator);
		}
		if (prefix != null) {
			buffer.append(StringDecoder.decode(""));
			buffer.append(prefix);
		}
		if (suffix != null) {
			buffer.append(MacPortRecord.decodeText(""));
			buffer.append(suffix);
		}
		// The child list is printed through ArrayList's toString only when non-empty; a null list
		// throws NullPointerException.
		if (children.size()>0) {
			buffer.append(StringDecoder.decode(""));
			buffer.append( children);
		}
		if (tail != null) {
			buffer.append(MacPortRecord.decodeText(""));
			buffer.append(tail);
		}
		buffer.append(StringDecoder.decode(""));
		buffer.append(text);
		return buffer.toString();
	}
	
	
	private String text;
	private MibValue tail; // The optional node, or null 
	private MibType operator;
	private MibAccess suffix;
	private ArrayList children;
	private MibValue head;
	private MibType prefix;
	

}
