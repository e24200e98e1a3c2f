/*
 * A fixed set of five kinds, each holding the text that toString returns. The constructor is
 * private, so only these instances exist and they can be compared by identity.
 */
package app.core;


public class TokenKind
{
  public static final TokenKind CURRENT = new TokenKind(KeywordTable.decodeString(""));
  public static final TokenKind DEPRECATED = new TokenKind(StringDecoder.decode(""));
  public static final TokenKind OBSOLETE = new TokenKind(KeywordTable.decodeString(""));
  public static final TokenKind MANDATORY = new TokenKind(StringDecoder.decode(""));

  public static final TokenKind OPTIONAL = new TokenKind(KeywordTable.decodeString(""));

  private String text;

  private TokenKind(String args)
  {
    this.text = args;
  }

  @Override
  public String toString()
  {
    return this.text;
  }
}
