package app.core;


public class TokenKind
{
  public static final TokenKind KIND_ONE = new TokenKind(KeywordTable.decodeString(""));
  public static final TokenKind KIND_TWO = new TokenKind(StringDecoder.decode(""));
  public static final TokenKind KIND_THREE = new TokenKind(KeywordTable.decodeString(""));
  public static final TokenKind KIND_FOUR = new TokenKind(StringDecoder.decode(""));

  public static final TokenKind KIND_FIVE = new TokenKind(KeywordTable.decodeString(""));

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
