package app.core;

import java.util.ArrayList;


public class GrammaticaTaskNode extends AbstractSyntaxNode
  implements Scope
  {
  private String name;
  private Grammar grammar;
  private String prefix;
  private SyntaxNode source;

  public static GrammaticaTaskNode findTask(SyntaxNode node)
    {
    if ((node instanceof WrapperNode))
      node = ((WrapperNode)node).unwrap();
    if ((node instanceof GrammaticaTaskNode))
      return (GrammaticaTaskNode)node;
    RuleHolder holder = node.getHolder();
    if (holder == null)
      return null;
    return findTask(holder.getRule());
    }

  public GrammaticaTaskNode(String name, Grammar grammar, String identifier, String prefix, SyntaxNode source)
    {
    super(TextDecoder.decode(""), identifier);
    this.name = name;
    this.grammar = grammar;
    this.prefix = prefix;
    this.source = source;
    }

  @Override
  public SyntaxNode accept(Declaration declaration, ResolveContext context)
    throws SemanticException
    {
    this.source = this.source.accept(declaration, context);
    return this;
    }

  @Override
  public SyntaxNode simplify()
    throws UnsupportedOperationException
    {
    return this.source.simplify();
    }

  @Override
  public SyntaxNode apply(Substitution substitution)
    throws UnsupportedOperationException
    {
    return this.source.apply(substitution);
    }

  @Override
  public SyntaxNode apply(ArrayList list)
    throws UnsupportedOperationException
    {
    return this.source.apply(list);
    }

  @Override
  public boolean supports(Target target)
    {
    return false;
    }

  public String getName()
    {
    return this.name;
    }

  public Grammar getGrammar()
    {
    return this.grammar;
    }

  public String getPrefix()
    {
    return this.prefix;
    }

  public SyntaxNode getSource()
    {
    return this.source;
    }

  @Override
  public Declaration resolve(String name, boolean flag)
    {
    if ((this.source instanceof Scope))
      return ((Scope)this.source).resolve(name, flag);
    return null;
    }

  @Override
  public String toString()
    {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append(StringDecoder.decode(""));
    if (this.name != null)
      {
      buffer.append(TextDecoder.decode(""));
      buffer.append(this.name);
      }
    buffer.append(StringDecoder.decode(""));
    buffer.append(this.grammar);
    buffer.append(TextDecoder.decode(""));
    buffer.append(prefixLines(StringDecoder.decode("")));
    if (this.prefix != null)
      {
      buffer.append(TextDecoder.decode(""));
      buffer.append(this.prefix);
      }
    buffer.append(StringDecoder.decode(""));
    buffer.append(this.source);
    buffer.append(TextDecoder.decode(""));
    return buffer.toString();
    }
  }
