/*
 * Holds a module entry with a name, a type, a label text and a list of child revisions, on top of
 * IndentedText. Evaluating it first checks that the declaring symbol is a ValueSymbol. It then
 * evaluates each child in list order with the same context and returns itself. As a target it
 * accepts only CompositeNode values. toString joins the parent's text, the three fields and each
 * child's string.
 */
package app.core;

import java.util.ArrayList;



public class ModuleIdentity extends IndentedText
  {
  private String name;
  private String type;
  private String label;
  private ArrayList children;

  /**
   * The children list must not be null and must hold only ModuleRevision objects, since evaluate
   * casts each one and both evaluate and toString call size(); the same list object is kept and
   * returned by getChildren.
   */
  public ModuleIdentity(String name, String type, String label, String identifier, ArrayList children)
    {
    super(StringDecoder.decode(""), identifier);
    this.name = name;
    this.type = type;
    this.label = label;
    this.children = children;
    }

  @Override
  public MibType evaluate(MibSymbol declaration, Context context)
    throws FilterException
    {
    // Any other kind of declaration raises a SemanticException at the declaration's node, with
    // getText() placed in the message.
    if (!(declaration instanceof ValueSymbol))
      throw new SemanticException(declaration.getNode(), StringDecoder.decode("") + getText() + StringDecoder.decode(""));
    // An exception from one child stops the loop, so later children stay unevaluated.
    for (int i = 0; i < this.children.size(); i++)
      ((ModuleRevision)this.children.get(i)).evaluate(context);
    return this;
    }

  @Override
  public boolean accepts(MibValue target)
    {
    return target instanceof CompositeNode;
    }

  public String getName()
    {
    return this.name;
    }

  public String getType()
    {
    return this.type;
    }

  /**
   * Runs the label through the inherited dedent; getLabel returns it as stored.
   */
  public String getDedentedLabel()
    {
    return dedent(this.label);
    }

  public String getLabel()
    {
    return this.label;
    }

  public ArrayList getChildren()
    {
    return this.children;
    }

  @Override
  public String toString()
    {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append(StringDecoder.decode(""));
    buffer.append(StringDecoder.decode(""));
    buffer.append(this.name);
    buffer.append(StringDecoder.decode(""));
    buffer.append(this.type);
    buffer.append(StringDecoder.decode(""));
    buffer.append(this.label);
    buffer.append(StringDecoder.decode(""));
    buffer.append(prefixLines(StringDecoder.decode("")));
    for (int i = 0; i < this.children.size(); i++)
      {
      buffer.append(StringDecoder.decode(""));
      buffer.append(this.children.get(i));
      }
    buffer.append(StringDecoder.decode(""));
    return buffer.toString();
    }
  }
