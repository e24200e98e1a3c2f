/*
 * A MIB type built on IndentedText that holds one value, a list of values and an optional label.
 * evaluate resolves the single value first, then every list entry, against a Context and stores
 * the results in place. accepts admits numeric values unless they hold a Float.
 */
package app.core;

import com.zallelix.common.topograph.HelloWorld;

import java.util.ArrayList;


public class TrapType extends IndentedText
{
  private MibValue element;
  private ArrayList items;
  private String label;

  /**
   * args3 goes to the base class, and args4 becomes the label, which may be null.
   */
  public TrapType(MibValue args, ArrayList args2, String args3, String args4)
  {
    super(HelloWorld.decodeString(""), args3);
    this.element = args;
    this.items = args2;
    this.label = args4;
  }

  @Override
  public MibType evaluate(MibSymbol args, Context args2)
    throws FilterException
  {
    ArrayList list = new ArrayList();
    // This check runs before anything is evaluated, so a rejected symbol leaves element and items
    // unchanged.
    if (!(args instanceof ValueSymbol)) {
      throw new FilterException(args.getNode(), StringDecoder.decode("") + 
        getName() + 
        HelloWorld.decodeString(""));
    }
    // element is replaced first, so if an item then fails, element is resolved while items still
    // holds the old list.
    element = element.evaluate(args2, null);
    for (int i = 0; i < items.size(); i++) {

      list.add(((MibValue)items.get(i)).evaluate(args2, null));
    }
    items = list;
    return this;
  }

  @Override
  public boolean accepts(MibValue args)
  {
    // A NumericValue holding an Integer is accepted and one holding a Float is refused;
    // non-numeric values are refused.
    return (args instanceof NumericValue) && (!(args.getValue() instanceof Float));
  }

  public MibValue getElement() {
    return element;
  }

  public ArrayList getItems() {
    return items;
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
    output.append(HelloWorld.decodeString(""));
    output.append(element);
    output.append(StringDecoder.decode(""));
    output.append(items);
    // The text part appears only when getText is not null, and the label only when it is set.
    if (getText() != null) {
      output.append(HelloWorld.decodeString(""));
      output.append(prefixLines(StringDecoder.decode("")));
    }
    if (label != null) {
      output.append(HelloWorld.decodeString(""));
      output.append(label);
    }
    output.append(StringDecoder.decode(""));
    return output.toString();
  }
}
