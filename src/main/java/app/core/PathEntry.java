/*
 * Stores one entry: a link flag, a value, two optional types, an access label and text. resolve
 * replaces the value and each non-null type with its evaluated form, so the getters return
 * evaluated parts only after it runs. toString joins the parts that are present with decoded
 * separators and always ends with the text. describe returns the text dedented.
 */
package app.core;



public class PathEntry {
   
    private boolean linked;
    private MibValue head;
    private MibType middle=null;
    private MibType tail=null;
    private MibAccess label;
    private String text;
    
    public PathEntry(boolean linked, MibValue head, MibType middle, MibType tail,
                     MibAccess label, String text) {
        this.linked=linked;
        this.head=head;
        this.middle=middle;
        this.tail=tail;
        this.label=label;
        this.text=text;
    }
    
    public void resolve(Context context) throws FilterException {
        // head must be non-null because, unlike the types, it is evaluated without a check. The
        // types are evaluated with no symbol.
        head=head.evaluate(context,null);
        if (middle!=null)
            middle=middle.evaluate(null,context);
        if (tail!=null)
            tail=tail.evaluate(null,context);
    }
    
    public boolean isLinked() {
        return linked;
    }
    
    public boolean isUnlinked() {
        return !linked;
    }
    
    public MibValue getHead() {
        return head;
    }
    
    public MibType getMiddle() {
        return middle;
    }
    
    public MibType getTail() {
        return tail;
    }
    
    public MibAccess getLabel() {
        return label;
    }
    
    public String describe() {
        return IndentedText.dedent(text);
    }
    
    public String getText() {
        return text;
    }
    
    /**
     * Null parts are skipped along with their separators. For example, with only head and text,
     * the output is head, one separator, then text.
     */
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
