/*
 * A MIB type built on IndentedText that holds a list of values, a TokenKind and an optional label.
 * evaluate resolves every value in the list against a Context and stores the resolved list in
 * place of the old one. toString renders the base text, items, kind and label.
 */
package app.core;

import java.util.ArrayList;



public class NotificationType extends IndentedText
{
  private ArrayList items;
  private TokenKind type;
  private String label;

  /**
   * args3 goes to the base class, and args4 becomes the label, which may be null.
   */
  public NotificationType(ArrayList args, TokenKind args2, String args3, String args4)
  {
    super(StringDecoder.decode(""), args3);
    this.items = args;
    this.type = args2;
    this.label = args4;
  }

  @Override
  public MibType evaluate(MibSymbol args, Context args2)
    throws FilterException
  {
    ArrayList list = new ArrayList();
    // Only a ValueSymbol is accepted; anything else raises FilterException tied to that symbol's
    // node before any item is evaluated.
    if (!(args instanceof ValueSymbol)) {
      throw new FilterException(args.getNode(), StringDecoder.decode("") + 
        getName() + 
        StringDecoder.decode(""));
    }
    for (int i = 0; i < items.size(); i++) {
 
      // Each item must be a MibValue or the cast fails. The second argument passed to evaluate is
      // null.
      list.add(((MibValue)items.get(i)).evaluate(args2, null));
    }
    // The resolved list replaces the original, so a second evaluate works on values already
    // resolved.
    items = list;
    return this;
  }

  @Override
  public boolean accepts(MibValue args) {
    // Only CompositeNode values are accepted.
    return args instanceof CompositeNode;
  }

  public ArrayList getItems() {
    return items;
  }

  public TokenKind getType() {
    return type;
  }

  public String getLabel() {
    return label;
  }

  @Override
  public String toString()
  {
    StringBuffer output = new StringBuffer();
    output.append(super.toString());
    output.append(StringDecoder.decode(""));
    output.append(StringDecoder.decode(""));
    output.append(items);
    output.append(StringDecoder.decode(""));
    output.append(type);
    output.append(StringDecoder.decode(""));
    output.append(prefixLines(StringDecoder.decode("")));
    // The label part is left out when the label is null.
    if (label != null) {
      output.append(StringDecoder.decode(""));
      output.append(label);
    }
    output.append(StringDecoder.decode(""));
    return output.toString();
  }
}
