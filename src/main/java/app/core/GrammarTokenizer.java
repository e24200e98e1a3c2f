/*
 * Builds the tokenizer in one constructor pass: the reader goes to the Grammatica base class, then
 * each keyword or symbol gets a fixed-string pattern, and each string, name, number, space and
 * comment form gets a regular-expression pattern. Ids come from array positions.
 */
package app.core;

import java.io.Reader;

import net.percederberg.grammatica.parser.ParserCreationException;
import net.percederberg.grammatica.parser.TokenPattern;
import net.percederberg.grammatica.parser.Tokenizer;

/**
 * The MIB (SMI/ASN.1) tokens that SourceParser reads: ids 1001-1100 are the literal texts
 * below, 1101-1105 binary, hex and quoted strings, identifiers and numbers, and 1106-1107
 * white space and comments, which are ignored.
 */
public class GrammarTokenizer
  extends Tokenizer {

  /**
   * Array position sets each literal's id as 1001 + index: "." at index 0 is 1001 and "::=" at
   * index 14 is 1015. Inserting or reordering an entry shifts every later id the parser matches
   * on.
   */
  private static final String[] LITERALS = {
    ".", "..", "...", ",", ";", "(", ")", "{", "}", "[", "]", "-", "<", "|", "::=",
    "DEFINITIONS", "EXPLICIT", "IMPLICIT", "TAGS", "BEGIN", "END", "EXPORTS", "IMPORTS",
    "FROM", "MACRO", "INTEGER", "REAL", "BOOLEAN", "NULL", "BIT", "OCTET", "STRING",
    "ENUMERATED", "SEQUENCE", "SET", "OF", "CHOICE", "UNIVERSAL", "APPLICATION", "PRIVATE",
    "ANY", "DEFINED", "BY", "OBJECT", "IDENTIFIER", "INCLUDES", "MIN", "MAX", "SIZE", "WITH",
    "COMPONENT", "COMPONENTS", "PRESENT", "ABSENT", "OPTIONAL", "DEFAULT", "TRUE", "FALSE",
    "PLUS-INFINITY", "MINUS-INFINITY", "MODULE-IDENTITY", "OBJECT-IDENTITY", "OBJECT-TYPE",
    "NOTIFICATION-TYPE", "TRAP-TYPE", "TEXTUAL-CONVENTION", "OBJECT-GROUP",
    "NOTIFICATION-GROUP", "MODULE-COMPLIANCE", "AGENT-CAPABILITIES", "LAST-UPDATED",
    "ORGANIZATION", "CONTACT-INFO", "DESCRIPTION", "REVISION", "STATUS", "REFERENCE",
    "SYNTAX", "BITS", "UNITS", "ACCESS", "MAX-ACCESS", "MIN-ACCESS", "INDEX", "AUGMENTS",
    "IMPLIED", "DEFVAL", "OBJECTS", "ENTERPRISE", "VARIABLES", "DISPLAY-HINT",
    "NOTIFICATIONS", "MODULE", "MANDATORY-GROUPS", "GROUP", "WRITE-SYNTAX",
    "PRODUCT-RELEASE", "SUPPORTS", "VARIATION", "CREATION-REQUIRES"
  };

  /**
   * Each row is a token name, then its regex, and row i gets id 1101 + i. Whitespace (1106) and
   * comment (1107) must stay the last two rows for the ignore test below; a quoted string may hold
   * a doubled quote.
   */
  private static final String[][] PATTERNS = {
    { "BINARY_STRING", "'[0-1]*'(B|b)" },
    { "HEX_STRING", "'[0-9A-Fa-f]*'(H|h)" },
    { "QUOTED_STRING", "\"([^\"]|\"\")*\"" },
    { "IDENTIFIER_STRING", "[a-zA-Z][a-zA-Z0-9_-]*" },
    { "NUMBER_STRING", "[0-9]+" },
    { "WHITESPACE", "[ \\t\\n\\r\\f]+" },
    { "COMMENT", "--[^\\n\\r]*" }
  };

  public GrammarTokenizer(Reader input)
    throws ParserCreationException {

    // False turns off case-insensitive matching, so keywords match only in the upper case written
    // above.
    super(input, false);
    for (int i = 0; i < LITERALS.length; i++) {
      addPattern(new TokenPattern(1001 + i, LITERALS[i],
                                  TokenPattern.STRING_TYPE, LITERALS[i]));
    }
    for (int i = 0; i < PATTERNS.length; i++) {
      TokenPattern pattern = new TokenPattern(1101 + i, PATTERNS[i][0],
                                              TokenPattern.REGEXP_TYPE, PATTERNS[i][1]);
      // Only the whitespace and comment rows reach 1106. setIgnore makes the tokenizer drop their
      // matches instead of passing them to the parser.
      if (pattern.getId() >= 1106) {
        pattern.setIgnore();
      }
      addPattern(pattern);
    }
  }
}
