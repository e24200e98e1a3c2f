package app.core;

import java.util.ArrayList;


public class ParseNode {

    public ParseNode(ParseRule head,Symbol symbol, Symbol prefix,
			DeviceKind suffix,ArrayList children,ParseRule tail,String t) {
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
	public void visit(ParseVisitor v) throws FilterException
	{
		Symbol symbol=null;
		// 采用副本遍历，防止修改自身后，ArrayList的数据位置发生变化
		ArrayList lcList=new ArrayList();
		head=head.accept(v,null);
		if(this.getRule()!= null){
			symbol = getRule().getPattern(); //  The rule pattern. 
			if(symbol instanceof GrammaticaTaskNode) 
		    {
		      GrammaticaTaskNode peggytasknode = (GrammaticaTaskNode)symbol;
			  symbol = peggytasknode.getSymbol();
		    }
			if((symbol instanceof SymbolWrapper)) {
				symbol= ((SymbolWrapper)symbol).getSymbol();
		  }
		}
		if (this.operator != null)
			operator = operator.accept(null,v);
		if (this.prefix!=null)
			prefix=prefix.accept(null,v);
		for (int i = 0; i < children.size(); i++) 
		{
			ParseRule child = (ParseRule) children.get(i);
			lcList.add(child.accept(v,symbol));
		} // for end
		children=lcList;
		if (this.tail!=null)
			tail=tail.accept(v,symbol);
	}

	/**
	 * Returns the rule of the head node.
	 *
	 * @return the parse rule, or
	 *         null if not available
	 */
	public GrammarRule getRule() {
	        if (head instanceof DeviceInfoNode)
	        	return(((DeviceInfoNode)head).getRule());
	        else
	        	return(null);
	    }
	
	public ParseRule getHead(){
		return head;
	}

	public Symbol getPrefix() {
		return prefix;
	}
	
	public Symbol getOperator() {
		return operator;
	}
	
	public DeviceKind getSuffix(){
		return this.suffix;
	}
	
	public ArrayList getChildren() {
		return children;
	}
	
	public ParseRule getTail() {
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
	private ParseRule tail; // The optional node, or null 
	private Symbol operator;
	private DeviceKind suffix;
	private ArrayList children;
	private ParseRule head;
	private Symbol prefix;
	

}
