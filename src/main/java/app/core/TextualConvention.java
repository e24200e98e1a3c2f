/*
 * A type node carrying a name, a grammar kind, an optional prefix and a source type, and most of
 * its behaviour is handed to that source. Evaluation replaces the source with its evaluated form
 * and returns this node, so later copies and lookups see the evaluated source. The three copy
 * methods return copies of the source rather than of this node. findConvention walks from any type
 * through wrappers and holders' rules until it reaches a TextualConvention.
 */
package app.core;

import java.util.ArrayList;


public class TextualConvention extends IndentedText
  implements Matchable
  {
  private String name;
  private TokenKind grammar;
  private String prefix;
  private MibType source;

  /**
   * Unwraps one WrapperNode level; if the node is still not a convention, recurses on its holder's
   * rule, and returns null once a node has no holder; the argument must not be null.
   */
  public static TextualConvention findConvention(MibType node)
    {
    if ((node instanceof WrapperNode))
      node = ((WrapperNode)node).unwrap();
    if ((node instanceof TextualConvention))
      return (TextualConvention)node;
    TypeSymbol holder = node.getHolder();
    if (holder == null)
      return null;
    return findConvention(holder.getRule());
    }

  public TextualConvention(String name, TokenKind grammar, String identifier, String prefix, MibType source)
    {
    super(TextDecoder.decode(""), identifier);
    this.name = name;
    this.grammar = grammar;
    this.prefix = prefix;
    this.source = source;
    }

  @Override
  public MibType evaluate(MibSymbol declaration, Context context)
    throws FilterException
    {
    // The source must not be null here or in the copy methods.
    this.source = this.source.evaluate(declaration, context);
    return this;
    }

  @Override
  public MibType copy()
    throws UnsupportedOperationException
    {
    // The copy is of the source type alone, so it carries none of this node's name, grammar or
    // prefix.
    return this.source.copy();
    }

  @Override
  public MibType copyWithFilter(Constraint substitution)
    throws UnsupportedOperationException
    {
    return this.source.copyWithFilter(substitution);
    }

  @Override
  public MibType copyWithBindings(ArrayList list)
    throws UnsupportedOperationException
    {
    return this.source.copyWithBindings(list);
    }

  @Override
  public boolean accepts(MibValue target)
    {
    // Rejects every value.
    return false;
    }

  public String getName()
    {
    return this.name;
    }

  public TokenKind getGrammar()
    {
    return this.grammar;
    }

  public String getPrefix()
    {
    return this.prefix;
    }

  public MibType getSource()
    {
    return this.source;
    }

  @Override
  public MibSymbol resolve(String name, boolean flag)
    {
    // Name lookups reach the source only when it is Matchable; otherwise nothing is found.
    if ((this.source instanceof Matchable))
      return ((Matchable)this.source).resolve(name, flag);
    return null;
    }

  @Override
  public String toString()
    {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append(StringDecoder.decode(""));
    // Name and prefix are written only when non-null.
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
