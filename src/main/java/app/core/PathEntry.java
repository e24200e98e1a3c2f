package app.core;



public class PathEntry {
   
    private boolean linked;
    private NodeReference head;
    private Expression middle=null;
    private Expression tail=null;
    private DeviceKind label;
    private String text;
    
    public PathEntry(boolean linked, NodeReference head, Expression middle, Expression tail,
                     DeviceKind label, String text) {
        this.linked=linked;
        this.head=head;
        this.middle=middle;
        this.tail=tail;
        this.label=label;
        this.text=text;
    }
    
    public void resolve(Context context) throws FilterException {
        head=head.resolve(context,null);
        if (middle!=null)
            middle=middle.bind(null,context);
        if (tail!=null)
            tail=tail.bind(null,context);
    }
    
    public boolean isLinked() {
        return linked;
    }
    
    public boolean isUnlinked() {
        return !linked;
    }
    
    public NodeReference getHead() {
        return head;
    }
    
    public Expression getMiddle() {
        return middle;
    }
    
    public Expression getTail() {
        return tail;
    }
    
    public DeviceKind getLabel() {
        return label;
    }
    
    public String describe() {
        return TextFormat.format(text);
    }
    
    public String getText() {
        return text;
    }
    
    public String toString() {
        StringBuffer sb=new StringBuffer();
        sb.append(head);
        if (middle!=null) {
            sb.append(StringDecoder.decode(""));
            sb.append(middle);
        }
        if (tail!=null) {
            sb.append(StringDecoder.decode(""));
            sb.append(tail);
        }
        if (label!=null) {
            sb.append(StringDecoder.decode(""));
            sb.append(label);
        }
        sb.append(StringDecoder.decode(""));
        sb.append(text);
        return sb.toString();
    }    
}
