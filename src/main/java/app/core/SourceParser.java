/*
 * Builds a Grammatica recursive-descent parser for one grammar. Both constructors hand a
 * GrammarTokenizer over the given Reader to the RecursiveDescentParser base class, then call
 * initPatterns to register every production before the instance is used. Each production has a
 * numeric id (2001 to 2126, plus synthetic helpers 3001 to 3007) and one or more alternatives. An
 * alternative is an ordered list of token ids (1001 to 1105) and production ids, each with a
 * minimum and maximum count, where -1 means no upper bound. Pattern names are the decimal strings
 * of their ids, so parse-tree nodes are named by these numbers.
 */
package app.core;


import java.io.Reader;

import net.percederberg.grammatica.parser.Analyzer;
import net.percederberg.grammatica.parser.ParserCreationException;
import net.percederberg.grammatica.parser.ProductionPattern;
import net.percederberg.grammatica.parser.ProductionPatternAlternative;
import net.percederberg.grammatica.parser.RecursiveDescentParser;

/**
 * The base class keeps the pattern table, the token look-ahead and the tree building. This class
 * supplies the grammar that initPatterns registers and the tokenizer the constructors pass in.
 */
public class SourceParser
  extends RecursiveDescentParser {

  /**
   * Ids of the seven synthetic helpers, used where another production refers to one. The helper
   * definitions at the end of initPatterns build their patterns from the literal numbers 3001 to
   * 3007, not from these constants. Changing a value here without changing the matching literal
   * leaves the reference pointing at an id that is never registered.
   */
  private static final int SYNTHETIC_PRODUCTION_3001 = 3001;
  private static final int SYNTHETIC_PRODUCTION_3002 = 3002;
  private static final int SYNTHETIC_PRODUCTION_3003 = 3003;
  private static final int SYNTHETIC_PRODUCTION_3004 = 3004;
  private static final int SYNTHETIC_PRODUCTION_3005 = 3005;
  private static final int SYNTHETIC_PRODUCTION_3006 = 3006;
  private static final int SYNTHETIC_PRODUCTION_3007 = 3007;

  /**
   * Builds a parser with no analyzer argument. The grammar is fully registered before the
   * constructor returns, so the instance is ready to parse.
   */
  public SourceParser(Reader input)
    throws ParserCreationException {

    // Java requires the super call first, so the tokenizer is in place before any pattern exists.
    // Tokens are read from the Reader only as the parser asks for them.
    super(new GrammarTokenizer(input));
    // Every token id used during registration must match an id that this tokenizer emits;
    // otherwise that element can never match.
    initPatterns();
  }

  /**
   * Same as the one-argument form, but the base class also gets an Analyzer. Its callbacks run as
   * each node is built, so it can inspect or replace nodes while parsing goes on.
   */
  public SourceParser(Reader input, Analyzer analyzer)
    throws ParserCreationException {

    super(new GrammarTokenizer(input), analyzer);
    // Registration is the same for both constructors, so the two constructors always produce the
    // same grammar.
    initPatterns();
  }

  // Registers the production patterns; ids 3001-3007 are synthetic repetition helpers.
  private void initPatterns()
    throws ParserCreationException {

    // Production 2001 is registered first, and the base parser takes its first registered pattern
    // as the start. Moving another addPattern call above this one would change what a whole input
    // must be.
    ProductionPattern p_2001 = new ProductionPattern(
      2001, String.valueOf(2001));
    // Each alternative holds an ordered element list. When a pattern has several alternatives, the
    // base class picks one from look-ahead sets it computes from all registered patterns.
    ProductionPatternAlternative a_2001_1 =
      new ProductionPatternAlternative();

    // Minimum 1 and maximum -1 mean one or more 2002 entries, so an input with no 2002 at all
    // fails here.
    a_2001_1.addProduction(2002, 1, -1);
    p_2001.addAlternative(a_2001_1);
    // Referenced ids are resolved when the base parser prepares its look-ahead, not at this call.
    // That is why 2002 can be named above before it is registered.
    addPattern(p_2001);

    // Production 2002 is one fixed sequence: a 2003 head, token 1016, an optional 2005, tokens
    // 1015 and 1020, an optional 2006 body, and a closing 1021. Because 2006 needs at least one
    // 2013, leaving out 2006 is the only way to accept nothing between 1020 and 1021.
    ProductionPattern p_2002 = new ProductionPattern(
      2002, String.valueOf(2002));
    ProductionPatternAlternative a_2002_1 =
      new ProductionPatternAlternative();

    a_2002_1.addProduction(2003, 1, 1);
    a_2002_1.addToken(1016, 1, 1);
    // The parser checks the next token here. A 1017 or 1018 starts 2005, while 1015 means 2005 is
    // absent and parsing moves straight on.
    a_2002_1.addProduction(2005, 0, 1);
    a_2002_1.addToken(1015, 1, 1);
    a_2002_1.addToken(1020, 1, 1);
    // The body is optional as a whole. If 1021 comes right after 1020, no 2006 node is created.
    a_2002_1.addProduction(2006, 0, 1);
    a_2002_1.addToken(1021, 1, 1);
    p_2002.addAlternative(a_2002_1);
    addPattern(p_2002);

    // 2003 is a 1104 token, optionally followed by 2078, which is a single 2079 group opened by
    // 1008. It serves as the head of 2002, the tail of 2009 and the only content of 2117.
    ProductionPattern p_2003 = new ProductionPattern(
      2003, String.valueOf(2003));
    ProductionPatternAlternative a_2003_1 =
      new ProductionPatternAlternative();

    a_2003_1.addToken(1104, 1, 1);
    a_2003_1.addProduction(2078, 0, 1);
    p_2003.addAlternative(a_2003_1);
    addPattern(p_2003);

    // 2004 is the two-token prefix 1104 1001. It is optional in front of 2020 and 2067. For
    // example, 1104 1001 1104 under 2067 yields children 2004 and 1104, while a lone 1104 yields
    // only the token.
    ProductionPattern p_2004 = new ProductionPattern(
      2004, String.valueOf(2004));
    ProductionPatternAlternative a_2004_1 =
      new ProductionPatternAlternative();

    a_2004_1.addToken(1104, 1, 1);
    a_2004_1.addToken(1001, 1, 1);
    p_2004.addAlternative(a_2004_1);
    addPattern(p_2004);

    // The two alternatives differ only in their first token, 1017 or 1018, and both end in 1019,
    // so one token of look-ahead picks the branch.
    ProductionPattern p_2005 = new ProductionPattern(
      2005, String.valueOf(2005));
    ProductionPatternAlternative a_2005_1 =
      new ProductionPatternAlternative();

    a_2005_1.addToken(1017, 1, 1);
    a_2005_1.addToken(1019, 1, 1);
    p_2005.addAlternative(a_2005_1);
    ProductionPatternAlternative a_2005_2 =
      new ProductionPatternAlternative();

    a_2005_2.addToken(1018, 1, 1);
    a_2005_2.addToken(1019, 1, 1);
    p_2005.addAlternative(a_2005_2);
    addPattern(p_2005);

    // 2006 has an optional 2007 section, then an optional 2008 section, then the required 2012
    // list, in that order. A 2007 section written after a 2008 section fails, because after 2008
    // only a 2013 can begin, and 1022 cannot begin one.
    ProductionPattern p_2006 = new ProductionPattern(
      2006, String.valueOf(2006));
    ProductionPatternAlternative a_2006_1 =
      new ProductionPatternAlternative();

    a_2006_1.addProduction(2007, 0, 1);
    a_2006_1.addProduction(2008, 0, 1);
    a_2006_1.addProduction(2012, 1, 1);
    p_2006.addAlternative(a_2006_1);
    addPattern(p_2006);

    // 2007 is 1022, an optional 2010 list, and a closing 1005. The sequence 1022 1005 is an empty
    // section with no 2010 child.
    ProductionPattern p_2007 = new ProductionPattern(
      2007, String.valueOf(2007));
    ProductionPatternAlternative a_2007_1 =
      new ProductionPatternAlternative();

    a_2007_1.addToken(1022, 1, 1);
    a_2007_1.addProduction(2010, 0, 1);
    a_2007_1.addToken(1005, 1, 1);
    p_2007.addAlternative(a_2007_1);
    addPattern(p_2007);

    // 2008 is 1023, zero or more 2009 entries, and a closing 1005. Entries follow each other with
    // no separator. The loop ends when the next token cannot begin a 2011, for example the closing
    // 1005.
    ProductionPattern p_2008 = new ProductionPattern(
      2008, String.valueOf(2008));
    ProductionPatternAlternative a_2008_1 =
      new ProductionPatternAlternative();

    a_2008_1.addToken(1023, 1, 1);
    a_2008_1.addProduction(2009, 0, -1);
    a_2008_1.addToken(1005, 1, 1);
    p_2008.addAlternative(a_2008_1);
    addPattern(p_2008);

    // 2009 is a 2010 list, token 1024, then a 2003. For example, A 1004 B 1024 C, where A and B
    // are 2011 items and C is a 1104, gives a 2010 holding A and B and a 2003 holding C.
    ProductionPattern p_2009 = new ProductionPattern(
      2009, String.valueOf(2009));
    ProductionPatternAlternative a_2009_1 =
      new ProductionPatternAlternative();

    a_2009_1.addProduction(2010, 1, 1);
    a_2009_1.addToken(1024, 1, 1);
    a_2009_1.addProduction(2003, 1, 1);
    p_2009.addAlternative(a_2009_1);
    addPattern(p_2009);

    // 2010 is one 2011 followed by any number of 3001 repeats. Because 3001 is synthetic, three
    // items give 2010 the flat children 2011, 1004, 2011, 1004, 2011, with no nested 3001 nodes.
    ProductionPattern p_2010 = new ProductionPattern(
      2010, String.valueOf(2010));
    ProductionPatternAlternative a_2010_1 =
      new ProductionPatternAlternative();

    a_2010_1.addProduction(2011, 1, 1);
    a_2010_1.addProduction(SYNTHETIC_PRODUCTION_3001, 0, -1);
    p_2010.addAlternative(a_2010_1);
    addPattern(p_2010);

    // 2011 is either a bare 1104 or one of the ten single-token choices of 2084. 2015 has the same
    // shape under a different id, so the tree records which context matched.
    ProductionPattern p_2011 = new ProductionPattern(
      2011, String.valueOf(2011));
    ProductionPatternAlternative a_2011_1 =
      new ProductionPatternAlternative();

    a_2011_1.addToken(1104, 1, 1);
    p_2011.addAlternative(a_2011_1);
    ProductionPatternAlternative a_2011_2 =
      new ProductionPatternAlternative();

    a_2011_2.addProduction(2084, 1, 1);
    p_2011.addAlternative(a_2011_2);
    addPattern(p_2011);

    // 2012 is one or more 2013 entries. The loop continues while the next token can begin a 2013.
    // The closing 1021 of 2002 cannot, which is how the list ends.
    ProductionPattern p_2012 = new ProductionPattern(
      2012, String.valueOf(2012));
    ProductionPatternAlternative a_2012_1 =
      new ProductionPatternAlternative();

    a_2012_1.addProduction(2013, 1, -1);
    p_2012.addAlternative(a_2012_1);
    addPattern(p_2012);

    // 2013 has three alternatives, each ending in an optional 1005. 2014, 2018 and 2065 can all
    // start with 1104, so the second token decides: 1025 for 2014, 1015 for 2018, or a token that
    // begins 2019 for 2065. No 2019 start is 1025 or 1015.
    ProductionPattern p_2013 = new ProductionPattern(
      2013, String.valueOf(2013));
    ProductionPatternAlternative a_2013_1 =
      new ProductionPatternAlternative();

    a_2013_1.addProduction(2014, 1, 1);
    // The trailing 1005 is optional on every branch, so consecutive 2013 entries need no separator
    // between them.
    a_2013_1.addToken(1005, 0, 1);
    p_2013.addAlternative(a_2013_1);
    ProductionPatternAlternative a_2013_2 =
      new ProductionPatternAlternative();

    a_2013_2.addProduction(2018, 1, 1);
    a_2013_2.addToken(1005, 0, 1);
    p_2013.addAlternative(a_2013_2);
    ProductionPatternAlternative a_2013_3 =
      new ProductionPatternAlternative();

    a_2013_3.addProduction(2065, 1, 1);
    a_2013_3.addToken(1005, 0, 1);
    p_2013.addAlternative(a_2013_3);
    addPattern(p_2013);

    // 2014 is a 2015 name, tokens 1025 and 1015, then a 2016 value.
    ProductionPattern p_2014 = new ProductionPattern(
      2014, String.valueOf(2014));
    ProductionPatternAlternative a_2014_1 =
      new ProductionPatternAlternative();

    a_2014_1.addProduction(2015, 1, 1);
    a_2014_1.addToken(1025, 1, 1);
    a_2014_1.addToken(1015, 1, 1);
    a_2014_1.addProduction(2016, 1, 1);
    p_2014.addAlternative(a_2014_1);
    addPattern(p_2014);

    // 2015 has the same two choices as 2011: a 1104 or a 2084 token. It is used as the head of
    // 2014 and as the tail of the second 2016 form.
    ProductionPattern p_2015 = new ProductionPattern(
      2015, String.valueOf(2015));
    ProductionPatternAlternative a_2015_1 =
      new ProductionPatternAlternative();

    a_2015_1.addToken(1104, 1, 1);
    p_2015.addAlternative(a_2015_1);
    ProductionPatternAlternative a_2015_2 =
      new ProductionPatternAlternative();

    a_2015_2.addProduction(2084, 1, 1);
    p_2015.addAlternative(a_2015_2);
    addPattern(p_2015);

    // 2016 is either a 1020 … 1021 block holding any run of 2017 tokens, or a 2004 prefix followed
    // by a 2015. The first token, 1020 or 1104, picks the form. An empty 1020 1021 block is
    // accepted.
    ProductionPattern p_2016 = new ProductionPattern(
      2016, String.valueOf(2016));
    ProductionPatternAlternative a_2016_1 =
      new ProductionPatternAlternative();

    a_2016_1.addToken(1020, 1, 1);
    // 1021 is not one of the fifteen tokens 2017 accepts, so the run of 2017 entries stops exactly
    // at the closing token.
    a_2016_1.addProduction(2017, 0, -1);
    a_2016_1.addToken(1021, 1, 1);
    p_2016.addAlternative(a_2016_1);
    ProductionPatternAlternative a_2016_2 =
      new ProductionPatternAlternative();

    a_2016_2.addProduction(2004, 1, 1);
    a_2016_2.addProduction(2015, 1, 1);
    p_2016.addAlternative(a_2016_2);
    addPattern(p_2016);

    // 2017 has fifteen one-token alternatives, and no two of them share a token. Each match yields
    // a 2017 node holding just that token.
    ProductionPattern p_2017 = new ProductionPattern(
      2017, String.valueOf(2017));
    ProductionPatternAlternative a_2017_1 =
      new ProductionPatternAlternative();

    a_2017_1.addToken(1006, 1, 1);
    p_2017.addAlternative(a_2017_1);
    ProductionPatternAlternative a_2017_2 =
      new ProductionPatternAlternative();

    a_2017_2.addToken(1007, 1, 1);
    p_2017.addAlternative(a_2017_2);
    ProductionPatternAlternative a_2017_3 =
      new ProductionPatternAlternative();

    a_2017_3.addToken(1014, 1, 1);
    p_2017.addAlternative(a_2017_3);
    ProductionPatternAlternative a_2017_4 =
      new ProductionPatternAlternative();

    a_2017_4.addToken(1015, 1, 1);
    p_2017.addAlternative(a_2017_4);
    ProductionPatternAlternative a_2017_5 =
      new ProductionPatternAlternative();

    a_2017_5.addToken(1026, 1, 1);
    p_2017.addAlternative(a_2017_5);
    ProductionPatternAlternative a_2017_6 =
      new ProductionPatternAlternative();

    a_2017_6.addToken(1027, 1, 1);
    p_2017.addAlternative(a_2017_6);
    ProductionPatternAlternative a_2017_7 =
      new ProductionPatternAlternative();

    a_2017_7.addToken(1028, 1, 1);
    p_2017.addAlternative(a_2017_7);
    ProductionPatternAlternative a_2017_8 =
      new ProductionPatternAlternative();

    a_2017_8.addToken(1029, 1, 1);
    p_2017.addAlternative(a_2017_8);
    ProductionPatternAlternative a_2017_9 =
      new ProductionPatternAlternative();

    a_2017_9.addToken(1030, 1, 1);
    p_2017.addAlternative(a_2017_9);
    ProductionPatternAlternative a_2017_10 =
      new ProductionPatternAlternative();

    a_2017_10.addToken(1031, 1, 1);
    p_2017.addAlternative(a_2017_10);
    ProductionPatternAlternative a_2017_11 =
      new ProductionPatternAlternative();

    a_2017_11.addToken(1032, 1, 1);
    p_2017.addAlternative(a_2017_11);
    ProductionPatternAlternative a_2017_12 =
      new ProductionPatternAlternative();

    a_2017_12.addToken(1044, 1, 1);
    p_2017.addAlternative(a_2017_12);
    ProductionPatternAlternative a_2017_13 =
      new ProductionPatternAlternative();

    a_2017_13.addToken(1045, 1, 1);
    p_2017.addAlternative(a_2017_13);
    ProductionPatternAlternative a_2017_14 =
      new ProductionPatternAlternative();

    a_2017_14.addToken(1104, 1, 1);
    p_2017.addAlternative(a_2017_14);
    ProductionPatternAlternative a_2017_15 =
      new ProductionPatternAlternative();

    a_2017_15.addToken(1103, 1, 1);
    p_2017.addAlternative(a_2017_15);
    addPattern(p_2017);

    // 2018 is 1104, then 1015, then a full 2019.
    ProductionPattern p_2018 = new ProductionPattern(
      2018, String.valueOf(2018));
    ProductionPatternAlternative a_2018_1 =
      new ProductionPatternAlternative();

    a_2018_1.addToken(1104, 1, 1);
    a_2018_1.addToken(1015, 1, 1);
    a_2018_1.addProduction(2019, 1, 1);
    p_2018.addAlternative(a_2018_1);
    addPattern(p_2018);

    // 2019 chooses among 2021, 2020 and 2083. It is referenced from 2018, 2031, 2033, 2036, 2037,
    // 2043, 2058, 2065, 2102 and 2122, and several of these are reached from inside 2019 itself,
    // which makes the grammar recursive. Both 2036 (inside 2021) and 2020 start with 1104: 1104
    // 1013 selects 2036, while other follow-ups go to 2020.
    ProductionPattern p_2019 = new ProductionPattern(
      2019, String.valueOf(2019));
    ProductionPatternAlternative a_2019_1 =
      new ProductionPatternAlternative();

    a_2019_1.addProduction(2021, 1, 1);
    p_2019.addAlternative(a_2019_1);
    ProductionPatternAlternative a_2019_2 =
      new ProductionPatternAlternative();

    a_2019_2.addProduction(2020, 1, 1);
    p_2019.addAlternative(a_2019_2);
    ProductionPatternAlternative a_2019_3 =
      new ProductionPatternAlternative();

    a_2019_3.addProduction(2083, 1, 1);
    p_2019.addAlternative(a_2019_3);
    addPattern(p_2019);

    // 2020 is an optional 2004 prefix, a required 1104, and an optional 2045 suffix. For example,
    // 1104 1001 1104 1006 … 1007 gives children 2004, 1104, and a 2045 that wraps a 2049 group.
    ProductionPattern p_2020 = new ProductionPattern(
      2020, String.valueOf(2020));
    ProductionPatternAlternative a_2020_1 =
      new ProductionPatternAlternative();

    a_2020_1.addProduction(2004, 0, 1);
    a_2020_1.addToken(1104, 1, 1);
    a_2020_1.addProduction(2045, 0, 1);
    p_2020.addAlternative(a_2020_1);
    addPattern(p_2020);

    // 2021 offers seventeen alternatives: 2022 through 2037, plus 2041. Some share a first token,
    // so look-ahead must go past it. 2030 and 2031 both open with 1034, and 2032 and 2033 with
    // 1035. In each pair, a following 1008 selects the first, and 1036 or the start of the
    // optional group selects the second.
    ProductionPattern p_2021 = new ProductionPattern(
      2021, String.valueOf(2021));
    ProductionPatternAlternative a_2021_1 =
      new ProductionPatternAlternative();

    a_2021_1.addProduction(2022, 1, 1);
    p_2021.addAlternative(a_2021_1);
    ProductionPatternAlternative a_2021_2 =
      new ProductionPatternAlternative();

    a_2021_2.addProduction(2023, 1, 1);
    p_2021.addAlternative(a_2021_2);
    ProductionPatternAlternative a_2021_3 =
      new ProductionPatternAlternative();

    a_2021_3.addProduction(2024, 1, 1);
    p_2021.addAlternative(a_2021_3);
    ProductionPatternAlternative a_2021_4 =
      new ProductionPatternAlternative();

    a_2021_4.addProduction(2025, 1, 1);
    p_2021.addAlternative(a_2021_4);
    ProductionPatternAlternative a_2021_5 =
      new ProductionPatternAlternative();

    a_2021_5.addProduction(2026, 1, 1);
    p_2021.addAlternative(a_2021_5);
    ProductionPatternAlternative a_2021_6 =
      new ProductionPatternAlternative();

    a_2021_6.addProduction(2027, 1, 1);
    p_2021.addAlternative(a_2021_6);
    ProductionPatternAlternative a_2021_7 =
      new ProductionPatternAlternative();

    a_2021_7.addProduction(2028, 1, 1);
    p_2021.addAlternative(a_2021_7);
    ProductionPatternAlternative a_2021_8 =
      new ProductionPatternAlternative();

    a_2021_8.addProduction(2029, 1, 1);
    p_2021.addAlternative(a_2021_8);
    ProductionPatternAlternative a_2021_9 =
      new ProductionPatternAlternative();

    a_2021_9.addProduction(2030, 1, 1);
    p_2021.addAlternative(a_2021_9);
    ProductionPatternAlternative a_2021_10 =
      new ProductionPatternAlternative();

    a_2021_10.addProduction(2031, 1, 1);
    p_2021.addAlternative(a_2021_10);
    ProductionPatternAlternative a_2021_11 =
      new ProductionPatternAlternative();

    a_2021_11.addProduction(2032, 1, 1);
    p_2021.addAlternative(a_2021_11);
    ProductionPatternAlternative a_2021_12 =
      new ProductionPatternAlternative();

    a_2021_12.addProduction(2033, 1, 1);
    p_2021.addAlternative(a_2021_12);
    ProductionPatternAlternative a_2021_13 =
      new ProductionPatternAlternative();

    a_2021_13.addProduction(2034, 1, 1);
    p_2021.addAlternative(a_2021_13);
    ProductionPatternAlternative a_2021_14 =
      new ProductionPatternAlternative();

    a_2021_14.addProduction(2035, 1, 1);
    p_2021.addAlternative(a_2021_14);
    ProductionPatternAlternative a_2021_15 =
      new ProductionPatternAlternative();

    a_2021_15.addProduction(2036, 1, 1);
    p_2021.addAlternative(a_2021_15);
    ProductionPatternAlternative a_2021_16 =
      new ProductionPatternAlternative();

    a_2021_16.addProduction(2037, 1, 1);
    p_2021.addAlternative(a_2021_16);
    ProductionPatternAlternative a_2021_17 =
      new ProductionPatternAlternative();

    a_2021_17.addProduction(2041, 1, 1);
    p_2021.addAlternative(a_2021_17);
    addPattern(p_2021);

    // 2022 wraps the single token 1029. This gives the token a 2022 node here, while the same
    // token reached through 2068 appears under 2069.
    ProductionPattern p_2022 = new ProductionPattern(
      2022, String.valueOf(2022));
    ProductionPatternAlternative a_2022_1 =
      new ProductionPatternAlternative();

    a_2022_1.addToken(1029, 1, 1);
    p_2022.addAlternative(a_2022_1);
    addPattern(p_2022);

    // Wraps the single token 1028, in the same way as 2022.
    ProductionPattern p_2023 = new ProductionPattern(
      2023, String.valueOf(2023));
    ProductionPatternAlternative a_2023_1 =
      new ProductionPatternAlternative();

    a_2023_1.addToken(1028, 1, 1);
    p_2023.addAlternative(a_2023_1);
    addPattern(p_2023);

    // Wraps the single token 1027, in the same way as 2022.
    ProductionPattern p_2024 = new ProductionPattern(
      2024, String.valueOf(2024));
    ProductionPatternAlternative a_2024_1 =
      new ProductionPatternAlternative();

    a_2024_1.addToken(1027, 1, 1);
    p_2024.addAlternative(a_2024_1);
    addPattern(p_2024);

    // 2025 is 1026 with an optional 2045 suffix. It is also the first branch of 2108.
    ProductionPattern p_2025 = new ProductionPattern(
      2025, String.valueOf(2025));
    ProductionPatternAlternative a_2025_1 =
      new ProductionPatternAlternative();

    a_2025_1.addToken(1026, 1, 1);
    a_2025_1.addProduction(2045, 0, 1);
    p_2025.addAlternative(a_2025_1);
    addPattern(p_2025);

    // 2026 is the fixed pair 1044 1045. It is also the third branch of 2108.
    ProductionPattern p_2026 = new ProductionPattern(
      2026, String.valueOf(2026));
    ProductionPatternAlternative a_2026_1 =
      new ProductionPatternAlternative();

    a_2026_1.addToken(1044, 1, 1);
    a_2026_1.addToken(1045, 1, 1);
    p_2026.addAlternative(a_2026_1);
    addPattern(p_2026);

    // 2027 is 1031 1032, optionally followed by a 2049 group. It is also the second branch of
    // 2108.
    ProductionPattern p_2027 = new ProductionPattern(
      2027, String.valueOf(2027));
    ProductionPatternAlternative a_2027_1 =
      new ProductionPatternAlternative();

    a_2027_1.addToken(1031, 1, 1);
    a_2027_1.addToken(1032, 1, 1);
    a_2027_1.addProduction(2049, 0, 1);
    p_2027.addAlternative(a_2027_1);
    addPattern(p_2027);

    // 2028 is 1030 1032 with an optional 2045 suffix, the same shape as 2027 but with 2045 instead
    // of 2049.
    ProductionPattern p_2028 = new ProductionPattern(
      2028, String.valueOf(2028));
    ProductionPatternAlternative a_2028_1 =
      new ProductionPatternAlternative();

    a_2028_1.addToken(1030, 1, 1);
    a_2028_1.addToken(1032, 1, 1);
    a_2028_1.addProduction(2045, 0, 1);
    p_2028.addAlternative(a_2028_1);
    addPattern(p_2028);

    // 2029 is 1079 with an optional 2045 suffix.
    ProductionPattern p_2029 = new ProductionPattern(
      2029, String.valueOf(2029));
    ProductionPatternAlternative a_2029_1 =
      new ProductionPatternAlternative();

    a_2029_1.addToken(1079, 1, 1);
    a_2029_1.addProduction(2045, 0, 1);
    p_2029.addAlternative(a_2029_1);
    addPattern(p_2029);

    // 2030 is 1034, then 1008 … 1009 around an optional 2042 list, so 1034 1008 1009 is accepted
    // with no list.
    ProductionPattern p_2030 = new ProductionPattern(
      2030, String.valueOf(2030));
    ProductionPatternAlternative a_2030_1 =
      new ProductionPatternAlternative();

    a_2030_1.addToken(1034, 1, 1);
    a_2030_1.addToken(1008, 1, 1);
    a_2030_1.addProduction(2042, 0, 1);
    a_2030_1.addToken(1009, 1, 1);
    p_2030.addAlternative(a_2030_1);
    addPattern(p_2030);

    // 2031 is 1034, an optional 2049, 1036, then a nested 2019. Its last child is parsed by the
    // same rules as the whole 2019 that contains it.
    ProductionPattern p_2031 = new ProductionPattern(
      2031, String.valueOf(2031));
    ProductionPatternAlternative a_2031_1 =
      new ProductionPatternAlternative();

    a_2031_1.addToken(1034, 1, 1);
    a_2031_1.addProduction(2049, 0, 1);
    a_2031_1.addToken(1036, 1, 1);
    a_2031_1.addProduction(2019, 1, 1);
    p_2031.addAlternative(a_2031_1);
    addPattern(p_2031);

    // 2032 has the layout of 2030 with 1035 as the first token.
    ProductionPattern p_2032 = new ProductionPattern(
      2032, String.valueOf(2032));
    ProductionPatternAlternative a_2032_1 =
      new ProductionPatternAlternative();

    a_2032_1.addToken(1035, 1, 1);
    a_2032_1.addToken(1008, 1, 1);
    a_2032_1.addProduction(2042, 0, 1);
    a_2032_1.addToken(1009, 1, 1);
    p_2032.addAlternative(a_2032_1);
    addPattern(p_2032);

    // 2033 has the layout of 2031 with 1035 first and 2056 in place of 2049.
    ProductionPattern p_2033 = new ProductionPattern(
      2033, String.valueOf(2033));
    ProductionPatternAlternative a_2033_1 =
      new ProductionPatternAlternative();

    a_2033_1.addToken(1035, 1, 1);
    a_2033_1.addProduction(2056, 0, 1);
    a_2033_1.addToken(1036, 1, 1);
    a_2033_1.addProduction(2019, 1, 1);
    p_2033.addAlternative(a_2033_1);
    addPattern(p_2033);

    // 2034 is 1037 and a 1008 … 1009 pair. Its 2042 list is required (minimum 1), unlike in 2030
    // and 2032, so 1037 1008 1009 fails.
    ProductionPattern p_2034 = new ProductionPattern(
      2034, String.valueOf(2034));
    ProductionPatternAlternative a_2034_1 =
      new ProductionPatternAlternative();

    a_2034_1.addToken(1037, 1, 1);
    a_2034_1.addToken(1008, 1, 1);
    a_2034_1.addProduction(2042, 1, 1);
    a_2034_1.addToken(1009, 1, 1);
    p_2034.addAlternative(a_2034_1);
    addPattern(p_2034);

    // 2035 is 1033 followed by a required 2046 group, which opens with 1008.
    ProductionPattern p_2035 = new ProductionPattern(
      2035, String.valueOf(2035));
    ProductionPatternAlternative a_2035_1 =
      new ProductionPatternAlternative();

    a_2035_1.addToken(1033, 1, 1);
    a_2035_1.addProduction(2046, 1, 1);
    p_2035.addAlternative(a_2035_1);
    addPattern(p_2035);

    // 2036 is 1104, 1013, then a 2019. It is the only 2021 branch that starts with 1104.
    ProductionPattern p_2036 = new ProductionPattern(
      2036, String.valueOf(2036));
    ProductionPatternAlternative a_2036_1 =
      new ProductionPatternAlternative();

    a_2036_1.addToken(1104, 1, 1);
    a_2036_1.addToken(1013, 1, 1);
    a_2036_1.addProduction(2019, 1, 1);
    p_2036.addAlternative(a_2036_1);
    addPattern(p_2036);

    // 2037 is a 2038 prefix, an optional 2040 (token 1017 or 1018), then a 2019.
    ProductionPattern p_2037 = new ProductionPattern(
      2037, String.valueOf(2037));
    ProductionPatternAlternative a_2037_1 =
      new ProductionPatternAlternative();

    a_2037_1.addProduction(2038, 1, 1);
    a_2037_1.addProduction(2040, 0, 1);
    a_2037_1.addProduction(2019, 1, 1);
    p_2037.addAlternative(a_2037_1);
    addPattern(p_2037);

    // 2038 is 1010, an optional 2039 (one of 1038, 1039, 1040), a 1105, and 1011. Without 2039,
    // 1010 is followed directly by 1105.
    ProductionPattern p_2038 = new ProductionPattern(
      2038, String.valueOf(2038));
    ProductionPatternAlternative a_2038_1 =
      new ProductionPatternAlternative();

    a_2038_1.addToken(1010, 1, 1);
    a_2038_1.addProduction(2039, 0, 1);
    a_2038_1.addToken(1105, 1, 1);
    a_2038_1.addToken(1011, 1, 1);
    p_2038.addAlternative(a_2038_1);
    addPattern(p_2038);

    ProductionPattern p_2039 = new ProductionPattern(
      2039, String.valueOf(2039));
    ProductionPatternAlternative a_2039_1 =
      new ProductionPatternAlternative();

    a_2039_1.addToken(1038, 1, 1);
    p_2039.addAlternative(a_2039_1);
    ProductionPatternAlternative a_2039_2 =
      new ProductionPatternAlternative();

    a_2039_2.addToken(1039, 1, 1);
    p_2039.addAlternative(a_2039_2);
    ProductionPatternAlternative a_2039_3 =
      new ProductionPatternAlternative();

    a_2039_3.addToken(1040, 1, 1);
    p_2039.addAlternative(a_2039_3);
    addPattern(p_2039);

    ProductionPattern p_2040 = new ProductionPattern(
      2040, String.valueOf(2040));
    ProductionPatternAlternative a_2040_1 =
      new ProductionPatternAlternative();

    a_2040_1.addToken(1017, 1, 1);
    p_2040.addAlternative(a_2040_1);
    ProductionPatternAlternative a_2040_2 =
      new ProductionPatternAlternative();

    a_2040_2.addToken(1018, 1, 1);
    p_2040.addAlternative(a_2040_2);
    addPattern(p_2040);

    // Both branches of 2041 start with 1041. The short branch is that token alone; the long branch
    // continues 1042 1043 1104. A following 1042 selects the long form; otherwise only the single
    // token is consumed.
    ProductionPattern p_2041 = new ProductionPattern(
      2041, String.valueOf(2041));
    ProductionPatternAlternative a_2041_1 =
      new ProductionPatternAlternative();

    a_2041_1.addToken(1041, 1, 1);
    p_2041.addAlternative(a_2041_1);
    ProductionPatternAlternative a_2041_2 =
      new ProductionPatternAlternative();

    a_2041_2.addToken(1041, 1, 1);
    a_2041_2.addToken(1042, 1, 1);
    a_2041_2.addToken(1043, 1, 1);
    a_2041_2.addToken(1104, 1, 1);
    p_2041.addAlternative(a_2041_2);
    addPattern(p_2041);

    // 2042 is one 2043 followed by 3002 repeats, each a 1004 and another 2043. Their tokens and
    // nodes sit directly under 2042 because 3002 is synthetic.
    ProductionPattern p_2042 = new ProductionPattern(
      2042, String.valueOf(2042));
    ProductionPatternAlternative a_2042_1 =
      new ProductionPatternAlternative();

    a_2042_1.addProduction(2043, 1, 1);
    a_2042_1.addProduction(SYNTHETIC_PRODUCTION_3002, 0, -1);
    p_2042.addAlternative(a_2042_1);
    addPattern(p_2042);

    // Both branches of 2043 start with an optional 1104, so what comes next decides. 1052 1036
    // selects the second branch, and a token that begins 2019 selects the first.
    ProductionPattern p_2043 = new ProductionPattern(
      2043, String.valueOf(2043));
    ProductionPatternAlternative a_2043_1 =
      new ProductionPatternAlternative();

    a_2043_1.addToken(1104, 0, 1);
    a_2043_1.addProduction(2019, 1, 1);
    // The optional 2044 tail exists only on the first branch. After the 1052 1036 form, the entry
    // ends with its 2019.
    a_2043_1.addProduction(2044, 0, 1);
    p_2043.addAlternative(a_2043_1);
    ProductionPatternAlternative a_2043_2 =
      new ProductionPatternAlternative();

    a_2043_2.addToken(1104, 0, 1);
    a_2043_2.addToken(1052, 1, 1);
    a_2043_2.addToken(1036, 1, 1);
    a_2043_2.addProduction(2019, 1, 1);
    p_2043.addAlternative(a_2043_2);
    addPattern(p_2043);

    // 2044 is either 1055 alone, or 1056, an optional 1104, and a 2066.
    ProductionPattern p_2044 = new ProductionPattern(
      2044, String.valueOf(2044));
    ProductionPatternAlternative a_2044_1 =
      new ProductionPatternAlternative();

    a_2044_1.addToken(1055, 1, 1);
    p_2044.addAlternative(a_2044_1);
    ProductionPatternAlternative a_2044_2 =
      new ProductionPatternAlternative();

    a_2044_2.addToken(1056, 1, 1);
    a_2044_2.addToken(1104, 0, 1);
    a_2044_2.addProduction(2066, 1, 1);
    p_2044.addAlternative(a_2044_2);
    addPattern(p_2044);

    // 2045 is either a 2046 group, which opens with 1008, or a 2049 group, which opens with 1006,
    // so the first token decides.
    ProductionPattern p_2045 = new ProductionPattern(
      2045, String.valueOf(2045));
    ProductionPatternAlternative a_2045_1 =
      new ProductionPatternAlternative();

    a_2045_1.addProduction(2046, 1, 1);
    p_2045.addAlternative(a_2045_1);
    ProductionPatternAlternative a_2045_2 =
      new ProductionPatternAlternative();

    a_2045_2.addProduction(2049, 1, 1);
    p_2045.addAlternative(a_2045_2);
    addPattern(p_2045);

    // 2046 is 1008, one 2047, any number of 3003 repeats, and 1009. At least one 2047 is required,
    // so 1008 1009 fails.
    ProductionPattern p_2046 = new ProductionPattern(
      2046, String.valueOf(2046));
    ProductionPatternAlternative a_2046_1 =
      new ProductionPatternAlternative();

    a_2046_1.addToken(1008, 1, 1);
    a_2046_1.addProduction(2047, 1, 1);
    a_2046_1.addProduction(SYNTHETIC_PRODUCTION_3003, 0, -1);
    a_2046_1.addToken(1009, 1, 1);
    p_2046.addAlternative(a_2046_1);
    addPattern(p_2046);

    // 2047 is 1104 followed by a 2048 inside 1006 … 1007. For example, 1104 1006 1101 1007
    // matches, with 2048 taking its 2073 branch.
    ProductionPattern p_2047 = new ProductionPattern(
      2047, String.valueOf(2047));
    ProductionPatternAlternative a_2047_1 =
      new ProductionPatternAlternative();

    a_2047_1.addToken(1104, 1, 1);
    a_2047_1.addToken(1006, 1, 1);
    a_2047_1.addProduction(2048, 1, 1);
    a_2047_1.addToken(1007, 1, 1);
    p_2047.addAlternative(a_2047_1);
    addPattern(p_2047);

    // The four branches of 2048 start with different tokens: 1012 or 1105 for 2072, 1101 for 2073,
    // 1102 for 2074, and 1104 for 2067. One token picks the branch.
    ProductionPattern p_2048 = new ProductionPattern(
      2048, String.valueOf(2048));
    ProductionPatternAlternative a_2048_1 =
      new ProductionPatternAlternative();

    a_2048_1.addProduction(2072, 1, 1);
    p_2048.addAlternative(a_2048_1);
    ProductionPatternAlternative a_2048_2 =
      new ProductionPatternAlternative();

    a_2048_2.addProduction(2073, 1, 1);
    p_2048.addAlternative(a_2048_2);
    ProductionPatternAlternative a_2048_3 =
      new ProductionPatternAlternative();

    a_2048_3.addProduction(2074, 1, 1);
    p_2048.addAlternative(a_2048_3);
    ProductionPatternAlternative a_2048_4 =
      new ProductionPatternAlternative();

    a_2048_4.addProduction(2067, 1, 1);
    p_2048.addAlternative(a_2048_4);
    addPattern(p_2048);

    // 2049 is 1006, a 2050, any number of 3004 repeats, and 1007. For example, 1006 E 1014 F 1007,
    // with E and F as 2050 items, gives children 1006, 2050, 1014, 2050, 1007.
    ProductionPattern p_2049 = new ProductionPattern(
      2049, String.valueOf(2049));
    ProductionPatternAlternative a_2049_1 =
      new ProductionPatternAlternative();

    a_2049_1.addToken(1006, 1, 1);
    a_2049_1.addProduction(2050, 1, 1);
    a_2049_1.addProduction(SYNTHETIC_PRODUCTION_3004, 0, -1);
    a_2049_1.addToken(1007, 1, 1);
    p_2049.addAlternative(a_2049_1);
    addPattern(p_2049);

    // The five branches of 2050 have distinct first tokens. 2052 starts with 1047 or a 2066 start,
    // 2056 with 1049, 2057 with 1024, 2058 with 1046, and 2059 with 1050.
    ProductionPattern p_2050 = new ProductionPattern(
      2050, String.valueOf(2050));
    ProductionPatternAlternative a_2050_1 =
      new ProductionPatternAlternative();

    a_2050_1.addProduction(2052, 1, 1);
    p_2050.addAlternative(a_2050_1);
    ProductionPatternAlternative a_2050_2 =
      new ProductionPatternAlternative();

    a_2050_2.addProduction(2056, 1, 1);
    p_2050.addAlternative(a_2050_2);
    ProductionPatternAlternative a_2050_3 =
      new ProductionPatternAlternative();

    a_2050_3.addProduction(2057, 1, 1);
    p_2050.addAlternative(a_2050_3);
    ProductionPatternAlternative a_2050_4 =
      new ProductionPatternAlternative();

    a_2050_4.addProduction(2058, 1, 1);
    p_2050.addAlternative(a_2050_4);
    ProductionPatternAlternative a_2050_5 =
      new ProductionPatternAlternative();

    a_2050_5.addProduction(2059, 1, 1);
    p_2050.addAlternative(a_2050_5);
    addPattern(p_2050);

    // 2051 has the same layout as 2049, but every item must be a 2052, so the 2056 to 2059 forms
    // cannot appear inside it. It follows the first token of 2056 and 2057.
    ProductionPattern p_2051 = new ProductionPattern(
      2051, String.valueOf(2051));
    ProductionPatternAlternative a_2051_1 =
      new ProductionPatternAlternative();

    a_2051_1.addToken(1006, 1, 1);
    a_2051_1.addProduction(2052, 1, 1);
    a_2051_1.addProduction(SYNTHETIC_PRODUCTION_3005, 0, -1);
    a_2051_1.addToken(1007, 1, 1);
    p_2051.addAlternative(a_2051_1);
    addPattern(p_2051);

    // 2052 is a 2054 operand, optionally followed by a 2053 tail that starts with 1013 or 1002.
    ProductionPattern p_2052 = new ProductionPattern(
      2052, String.valueOf(2052));
    ProductionPatternAlternative a_2052_1 =
      new ProductionPatternAlternative();

    a_2052_1.addProduction(2054, 1, 1);
    a_2052_1.addProduction(2053, 0, 1);
    p_2052.addAlternative(a_2052_1);
    addPattern(p_2052);

    // 2053 is token 1002 between two independent optional 1013 slots, then a 2055. For example,
    // 1013 1002 V, 1002 1013 V and 1002 V all match, where V is a 2055.
    ProductionPattern p_2053 = new ProductionPattern(
      2053, String.valueOf(2053));
    ProductionPatternAlternative a_2053_1 =
      new ProductionPatternAlternative();

    a_2053_1.addToken(1013, 0, 1);
    a_2053_1.addToken(1002, 1, 1);
    a_2053_1.addToken(1013, 0, 1);
    a_2053_1.addProduction(2055, 1, 1);
    p_2053.addAlternative(a_2053_1);
    addPattern(p_2053);

    // 2054 is either a 2066 or the single token 1047.
    ProductionPattern p_2054 = new ProductionPattern(
      2054, String.valueOf(2054));
    ProductionPatternAlternative a_2054_1 =
      new ProductionPatternAlternative();

    a_2054_1.addProduction(2066, 1, 1);
    p_2054.addAlternative(a_2054_1);
    ProductionPatternAlternative a_2054_2 =
      new ProductionPatternAlternative();

    a_2054_2.addToken(1047, 1, 1);
    p_2054.addAlternative(a_2054_2);
    addPattern(p_2054);

    // 2055 is either a 2066 or the single token 1048.
    ProductionPattern p_2055 = new ProductionPattern(
      2055, String.valueOf(2055));
    ProductionPatternAlternative a_2055_1 =
      new ProductionPatternAlternative();

    a_2055_1.addProduction(2066, 1, 1);
    p_2055.addAlternative(a_2055_1);
    ProductionPatternAlternative a_2055_2 =
      new ProductionPatternAlternative();

    a_2055_2.addToken(1048, 1, 1);
    p_2055.addAlternative(a_2055_2);
    addPattern(p_2055);

    // 2056 is 1049 followed by a 2051 group that opens with 1006.
    ProductionPattern p_2056 = new ProductionPattern(
      2056, String.valueOf(2056));
    ProductionPatternAlternative a_2056_1 =
      new ProductionPatternAlternative();

    a_2056_1.addToken(1049, 1, 1);
    a_2056_1.addProduction(2051, 1, 1);
    p_2056.addAlternative(a_2056_1);
    addPattern(p_2056);

    // 2057 is 1024 followed by a 2051 group, the same as 2056 but with a different first token.
    ProductionPattern p_2057 = new ProductionPattern(
      2057, String.valueOf(2057));
    ProductionPatternAlternative a_2057_1 =
      new ProductionPatternAlternative();

    a_2057_1.addToken(1024, 1, 1);
    a_2057_1.addProduction(2051, 1, 1);
    p_2057.addAlternative(a_2057_1);
    addPattern(p_2057);

    // 2058 is 1046 followed by a nested 2019.
    ProductionPattern p_2058 = new ProductionPattern(
      2058, String.valueOf(2058));
    ProductionPatternAlternative a_2058_1 =
      new ProductionPatternAlternative();

    a_2058_1.addToken(1046, 1, 1);
    a_2058_1.addProduction(2019, 1, 1);
    p_2058.addAlternative(a_2058_1);
    addPattern(p_2058);

    // Both branches of 2059 start with 1050. The second token picks the branch: 1051 continues
    // with a 2045, and 1052 continues with a 2060 group.
    ProductionPattern p_2059 = new ProductionPattern(
      2059, String.valueOf(2059));
    ProductionPatternAlternative a_2059_1 =
      new ProductionPatternAlternative();

    a_2059_1.addToken(1050, 1, 1);
    a_2059_1.addToken(1051, 1, 1);
    a_2059_1.addProduction(2045, 1, 1);
    p_2059.addAlternative(a_2059_1);
    ProductionPatternAlternative a_2059_2 =
      new ProductionPatternAlternative();

    a_2059_2.addToken(1050, 1, 1);
    a_2059_2.addToken(1052, 1, 1);
    a_2059_2.addProduction(2060, 1, 1);
    p_2059.addAlternative(a_2059_2);
    addPattern(p_2059);

    // 2060 has two forms inside 1008 … 1009. The first needs a 2062 before any 2061 repeats. The
    // second puts 1003 first and then needs at least one 2061. For example, 1008 1003 1004 1009
    // matches the second form, with one 2061 that holds only its 1004.
    ProductionPattern p_2060 = new ProductionPattern(
      2060, String.valueOf(2060));
    ProductionPatternAlternative a_2060_1 =
      new ProductionPatternAlternative();

    a_2060_1.addToken(1008, 1, 1);
    a_2060_1.addProduction(2062, 1, 1);
    a_2060_1.addProduction(2061, 0, -1);
    a_2060_1.addToken(1009, 1, 1);
    p_2060.addAlternative(a_2060_1);
    ProductionPatternAlternative a_2060_2 =
      new ProductionPatternAlternative();

    a_2060_2.addToken(1008, 1, 1);
    a_2060_2.addToken(1003, 1, 1);
    a_2060_2.addProduction(2061, 1, -1);
    a_2060_2.addToken(1009, 1, 1);
    p_2060.addAlternative(a_2060_2);
    addPattern(p_2060);

    // 2061 is 1004 with an optional 2062 after it. A 1004 directly followed by another 1004 or by
    // 1009 yields a 2061 containing only that token.
    ProductionPattern p_2061 = new ProductionPattern(
      2061, String.valueOf(2061));
    ProductionPatternAlternative a_2061_1 =
      new ProductionPatternAlternative();

    a_2061_1.addToken(1004, 1, 1);
    a_2061_1.addProduction(2062, 0, 1);
    p_2061.addAlternative(a_2061_1);
    addPattern(p_2061);

    // 2062 is either 1104 with an optional 2063, or a 2063 alone.
    ProductionPattern p_2062 = new ProductionPattern(
      2062, String.valueOf(2062));
    ProductionPatternAlternative a_2062_1 =
      new ProductionPatternAlternative();

    a_2062_1.addToken(1104, 1, 1);
    a_2062_1.addProduction(2063, 0, 1);
    p_2062.addAlternative(a_2062_1);
    ProductionPatternAlternative a_2062_2 =
      new ProductionPatternAlternative();

    a_2062_2.addProduction(2063, 1, 1);
    p_2062.addAlternative(a_2062_2);
    addPattern(p_2062);

    // 2063 is either a 2045 with an optional 2064, or a bare 2064. 2045 starts with 1008 or 1006
    // and 2064 is 1053, 1054 or 1055, so one token picks the branch.
    ProductionPattern p_2063 = new ProductionPattern(
      2063, String.valueOf(2063));
    ProductionPatternAlternative a_2063_1 =
      new ProductionPatternAlternative();

    a_2063_1.addProduction(2045, 1, 1);
    a_2063_1.addProduction(2064, 0, 1);
    p_2063.addAlternative(a_2063_1);
    ProductionPatternAlternative a_2063_2 =
      new ProductionPatternAlternative();

    a_2063_2.addProduction(2064, 1, 1);
    p_2063.addAlternative(a_2063_2);
    addPattern(p_2063);

    ProductionPattern p_2064 = new ProductionPattern(
      2064, String.valueOf(2064));
    ProductionPatternAlternative a_2064_1 =
      new ProductionPatternAlternative();

    a_2064_1.addToken(1053, 1, 1);
    p_2064.addAlternative(a_2064_1);
    ProductionPatternAlternative a_2064_2 =
      new ProductionPatternAlternative();

    a_2064_2.addToken(1054, 1, 1);
    p_2064.addAlternative(a_2064_2);
    ProductionPatternAlternative a_2064_3 =
      new ProductionPatternAlternative();

    a_2064_3.addToken(1055, 1, 1);
    p_2064.addAlternative(a_2064_3);
    addPattern(p_2064);

    // 2065 is 1104, a 2019, 1015, then a 2066. It is the third branch of 2013.
    ProductionPattern p_2065 = new ProductionPattern(
      2065, String.valueOf(2065));
    ProductionPatternAlternative a_2065_1 =
      new ProductionPatternAlternative();

    a_2065_1.addToken(1104, 1, 1);
    a_2065_1.addProduction(2019, 1, 1);
    a_2065_1.addToken(1015, 1, 1);
    a_2065_1.addProduction(2066, 1, 1);
    p_2065.addAlternative(a_2065_1);
    addPattern(p_2065);

    // 2066 is either 2068 or 2067. No branch of 2068 can start with 1104, so a leading 1104 always
    // goes to 2067.
    ProductionPattern p_2066 = new ProductionPattern(
      2066, String.valueOf(2066));
    ProductionPatternAlternative a_2066_1 =
      new ProductionPatternAlternative();

    a_2066_1.addProduction(2068, 1, 1);
    p_2066.addAlternative(a_2066_1);
    ProductionPatternAlternative a_2066_2 =
      new ProductionPatternAlternative();

    a_2066_2.addProduction(2067, 1, 1);
    p_2066.addAlternative(a_2066_2);
    addPattern(p_2066);

    // 2067 is an optional 2004 prefix (1104 1001), then a 1104. A lone 1104 matches without the
    // prefix, and 1104 1001 1104 matches with it.
    ProductionPattern p_2067 = new ProductionPattern(
      2067, String.valueOf(2067));
    ProductionPatternAlternative a_2067_1 =
      new ProductionPatternAlternative();

    a_2067_1.addProduction(2004, 0, 1);
    a_2067_1.addToken(1104, 1, 1);
    p_2067.addAlternative(a_2067_1);
    addPattern(p_2067);

    // 2068 has eight single-production branches. Their first tokens are 1029, 1057 or 1058, 1059
    // or 1060, 1012 or 1105, 1101, 1102, 1103, and 1008, with none shared, so one token selects
    // the branch.
    ProductionPattern p_2068 = new ProductionPattern(
      2068, String.valueOf(2068));
    ProductionPatternAlternative a_2068_1 =
      new ProductionPatternAlternative();

    a_2068_1.addProduction(2069, 1, 1);
    p_2068.addAlternative(a_2068_1);
    ProductionPatternAlternative a_2068_2 =
      new ProductionPatternAlternative();

    a_2068_2.addProduction(2070, 1, 1);
    p_2068.addAlternative(a_2068_2);
    ProductionPatternAlternative a_2068_3 =
      new ProductionPatternAlternative();

    a_2068_3.addProduction(2071, 1, 1);
    p_2068.addAlternative(a_2068_3);
    ProductionPatternAlternative a_2068_4 =
      new ProductionPatternAlternative();

    a_2068_4.addProduction(2072, 1, 1);
    p_2068.addAlternative(a_2068_4);
    ProductionPatternAlternative a_2068_5 =
      new ProductionPatternAlternative();

    a_2068_5.addProduction(2073, 1, 1);
    p_2068.addAlternative(a_2068_5);
    ProductionPatternAlternative a_2068_6 =
      new ProductionPatternAlternative();

    a_2068_6.addProduction(2074, 1, 1);
    p_2068.addAlternative(a_2068_6);
    ProductionPatternAlternative a_2068_7 =
      new ProductionPatternAlternative();

    a_2068_7.addProduction(2075, 1, 1);
    p_2068.addAlternative(a_2068_7);
    ProductionPatternAlternative a_2068_8 =
      new ProductionPatternAlternative();

    a_2068_8.addProduction(2076, 1, 1);
    p_2068.addAlternative(a_2068_8);
    addPattern(p_2068);

    // 2069 wraps 1029, the same token that 2022 wraps, so in this position the token gets its own
    // node id.
    ProductionPattern p_2069 = new ProductionPattern(
      2069, String.valueOf(2069));
    ProductionPatternAlternative a_2069_1 =
      new ProductionPatternAlternative();

    a_2069_1.addToken(1029, 1, 1);
    p_2069.addAlternative(a_2069_1);
    addPattern(p_2069);

    // 2070 is one of the two tokens 1057 or 1058.
    ProductionPattern p_2070 = new ProductionPattern(
      2070, String.valueOf(2070));
    ProductionPatternAlternative a_2070_1 =
      new ProductionPatternAlternative();

    a_2070_1.addToken(1057, 1, 1);
    p_2070.addAlternative(a_2070_1);
    ProductionPatternAlternative a_2070_2 =
      new ProductionPatternAlternative();

    a_2070_2.addToken(1058, 1, 1);
    p_2070.addAlternative(a_2070_2);
    addPattern(p_2070);

    // 2071 is one of the two tokens 1059 or 1060.
    ProductionPattern p_2071 = new ProductionPattern(
      2071, String.valueOf(2071));
    ProductionPatternAlternative a_2071_1 =
      new ProductionPatternAlternative();

    a_2071_1.addToken(1059, 1, 1);
    p_2071.addAlternative(a_2071_1);
    ProductionPatternAlternative a_2071_2 =
      new ProductionPatternAlternative();

    a_2071_2.addToken(1060, 1, 1);
    p_2071.addAlternative(a_2071_2);
    addPattern(p_2071);

    // 2072 is an optional 1012 followed by a required 1105. A 1012 without a 1105 after it does
    // not match.
    ProductionPattern p_2072 = new ProductionPattern(
      2072, String.valueOf(2072));
    ProductionPatternAlternative a_2072_1 =
      new ProductionPatternAlternative();

    a_2072_1.addToken(1012, 0, 1);
    a_2072_1.addToken(1105, 1, 1);
    p_2072.addAlternative(a_2072_1);
    addPattern(p_2072);

    ProductionPattern p_2073 = new ProductionPattern(
      2073, String.valueOf(2073));
    ProductionPatternAlternative a_2073_1 =
      new ProductionPatternAlternative();

    a_2073_1.addToken(1101, 1, 1);
    p_2073.addAlternative(a_2073_1);
    addPattern(p_2073);

    ProductionPattern p_2074 = new ProductionPattern(
      2074, String.valueOf(2074));
    ProductionPatternAlternative a_2074_1 =
      new ProductionPatternAlternative();

    a_2074_1.addToken(1102, 1, 1);
    p_2074.addAlternative(a_2074_1);
    addPattern(p_2074);

    ProductionPattern p_2075 = new ProductionPattern(
      2075, String.valueOf(2075));
    ProductionPatternAlternative a_2075_1 =
      new ProductionPatternAlternative();

    a_2075_1.addToken(1103, 1, 1);
    p_2075.addAlternative(a_2075_1);
    addPattern(p_2075);

    // 2076's only content is a 2079 group, so reaching that group through 2068 adds one 2076 level
    // above it.
    ProductionPattern p_2076 = new ProductionPattern(
      2076, String.valueOf(2076));
    ProductionPatternAlternative a_2076_1 =
      new ProductionPatternAlternative();

    a_2076_1.addProduction(2079, 1, 1);
    p_2076.addAlternative(a_2076_1);
    addPattern(p_2076);

    ProductionPattern p_2077 = new ProductionPattern(
      2077, String.valueOf(2077));
    ProductionPatternAlternative a_2077_1 =
      new ProductionPatternAlternative();

    a_2077_1.addProduction(2079, 1, 1);
    p_2077.addAlternative(a_2077_1);
    addPattern(p_2077);

    // 2078 is the optional tail of 2003, and it too contains only a 2079 group.
    ProductionPattern p_2078 = new ProductionPattern(
      2078, String.valueOf(2078));
    ProductionPatternAlternative a_2078_1 =
      new ProductionPatternAlternative();

    a_2078_1.addProduction(2079, 1, 1);
    p_2078.addAlternative(a_2078_1);
    addPattern(p_2078);

    // 2079 is 1008, any number of 2080 items, and 1009, so 1008 1009 is an empty group.
    ProductionPattern p_2079 = new ProductionPattern(
      2079, String.valueOf(2079));
    ProductionPatternAlternative a_2079_1 =
      new ProductionPatternAlternative();

    a_2079_1.addToken(1008, 1, 1);
    a_2079_1.addProduction(2080, 0, -1);
    a_2079_1.addToken(1009, 1, 1);
    p_2079.addAlternative(a_2079_1);
    addPattern(p_2079);

    // 2080 allows an optional 1004 before each 2081, so items may be written with or without it.
    // For example, 1008 1105 1104 1009 gives two 2080 children, neither with a 1004.
    ProductionPattern p_2080 = new ProductionPattern(
      2080, String.valueOf(2080));
    ProductionPatternAlternative a_2080_1 =
      new ProductionPatternAlternative();

    a_2080_1.addToken(1004, 0, 1);
    a_2080_1.addProduction(2081, 1, 1);
    p_2080.addAlternative(a_2080_1);
    addPattern(p_2080);

    // 2081 is 1105, 1104, or a 2082. The last two both start with 1104; a following 1006 selects
    // 2082, and otherwise the bare 1104 branch is taken.
    ProductionPattern p_2081 = new ProductionPattern(
      2081, String.valueOf(2081));
    ProductionPatternAlternative a_2081_1 =
      new ProductionPatternAlternative();

    a_2081_1.addToken(1105, 1, 1);
    p_2081.addAlternative(a_2081_1);
    ProductionPatternAlternative a_2081_2 =
      new ProductionPatternAlternative();

    a_2081_2.addToken(1104, 1, 1);
    p_2081.addAlternative(a_2081_2);
    ProductionPatternAlternative a_2081_3 =
      new ProductionPatternAlternative();

    a_2081_3.addProduction(2082, 1, 1);
    p_2081.addAlternative(a_2081_3);
    addPattern(p_2081);

    // Both branches of 2082 are 1104 1006 … 1007 and differ only in the middle: a 1105, or a 2067.
    // A 2067 starts with 1104, so the third token decides.
    ProductionPattern p_2082 = new ProductionPattern(
      2082, String.valueOf(2082));
    ProductionPatternAlternative a_2082_1 =
      new ProductionPatternAlternative();

    a_2082_1.addToken(1104, 1, 1);
    a_2082_1.addToken(1006, 1, 1);
    a_2082_1.addToken(1105, 1, 1);
    a_2082_1.addToken(1007, 1, 1);
    p_2082.addAlternative(a_2082_1);
    ProductionPatternAlternative a_2082_2 =
      new ProductionPatternAlternative();

    a_2082_2.addToken(1104, 1, 1);
    a_2082_2.addToken(1006, 1, 1);
    a_2082_2.addProduction(2067, 1, 1);
    a_2082_2.addToken(1007, 1, 1);
    p_2082.addAlternative(a_2082_2);
    addPattern(p_2082);

    // 2083 chooses among 2085 to 2094. Each branch starts with a different token from 1061 to
    // 1070, in the same order as the 2084 alternatives, so the first token picks the branch.
    ProductionPattern p_2083 = new ProductionPattern(
      2083, String.valueOf(2083));
    ProductionPatternAlternative a_2083_1 =
      new ProductionPatternAlternative();

    a_2083_1.addProduction(2085, 1, 1);
    p_2083.addAlternative(a_2083_1);
    ProductionPatternAlternative a_2083_2 =
      new ProductionPatternAlternative();

    a_2083_2.addProduction(2086, 1, 1);
    p_2083.addAlternative(a_2083_2);
    ProductionPatternAlternative a_2083_3 =
      new ProductionPatternAlternative();

    a_2083_3.addProduction(2087, 1, 1);
    p_2083.addAlternative(a_2083_3);
    ProductionPatternAlternative a_2083_4 =
      new ProductionPatternAlternative();

    a_2083_4.addProduction(2088, 1, 1);
    p_2083.addAlternative(a_2083_4);
    ProductionPatternAlternative a_2083_5 =
      new ProductionPatternAlternative();

    a_2083_5.addProduction(2089, 1, 1);
    p_2083.addAlternative(a_2083_5);
    ProductionPatternAlternative a_2083_6 =
      new ProductionPatternAlternative();

    a_2083_6.addProduction(2090, 1, 1);
    p_2083.addAlternative(a_2083_6);
    ProductionPatternAlternative a_2083_7 =
      new ProductionPatternAlternative();

    a_2083_7.addProduction(2091, 1, 1);
    p_2083.addAlternative(a_2083_7);
    ProductionPatternAlternative a_2083_8 =
      new ProductionPatternAlternative();

    a_2083_8.addProduction(2092, 1, 1);
    p_2083.addAlternative(a_2083_8);
    ProductionPatternAlternative a_2083_9 =
      new ProductionPatternAlternative();

    a_2083_9.addProduction(2093, 1, 1);
    p_2083.addAlternative(a_2083_9);
    ProductionPatternAlternative a_2083_10 =
      new ProductionPatternAlternative();

    a_2083_10.addProduction(2094, 1, 1);
    p_2083.addAlternative(a_2083_10);
    addPattern(p_2083);

    // 2084 has ten one-token alternatives, 1061 to 1070. 2011 and 2015 use it to accept one of
    // these tokens in place of a 1104.
    ProductionPattern p_2084 = new ProductionPattern(
      2084, String.valueOf(2084));
    ProductionPatternAlternative a_2084_1 =
      new ProductionPatternAlternative();

    a_2084_1.addToken(1061, 1, 1);
    p_2084.addAlternative(a_2084_1);
    ProductionPatternAlternative a_2084_2 =
      new ProductionPatternAlternative();

    a_2084_2.addToken(1062, 1, 1);
    p_2084.addAlternative(a_2084_2);
    ProductionPatternAlternative a_2084_3 =
      new ProductionPatternAlternative();

    a_2084_3.addToken(1063, 1, 1);
    p_2084.addAlternative(a_2084_3);
    ProductionPatternAlternative a_2084_4 =
      new ProductionPatternAlternative();

    a_2084_4.addToken(1064, 1, 1);
    p_2084.addAlternative(a_2084_4);
    ProductionPatternAlternative a_2084_5 =
      new ProductionPatternAlternative();

    a_2084_5.addToken(1065, 1, 1);
    p_2084.addAlternative(a_2084_5);
    ProductionPatternAlternative a_2084_6 =
      new ProductionPatternAlternative();

    a_2084_6.addToken(1066, 1, 1);
    p_2084.addAlternative(a_2084_6);
    ProductionPatternAlternative a_2084_7 =
      new ProductionPatternAlternative();

    a_2084_7.addToken(1067, 1, 1);
    p_2084.addAlternative(a_2084_7);
    ProductionPatternAlternative a_2084_8 =
      new ProductionPatternAlternative();

    a_2084_8.addToken(1068, 1, 1);
    p_2084.addAlternative(a_2084_8);
    ProductionPatternAlternative a_2084_9 =
      new ProductionPatternAlternative();

    a_2084_9.addToken(1069, 1, 1);
    p_2084.addAlternative(a_2084_9);
    ProductionPatternAlternative a_2084_10 =
      new ProductionPatternAlternative();

    a_2084_10.addToken(1070, 1, 1);
    p_2084.addAlternative(a_2084_10);
    addPattern(p_2084);

    // 2085 is 1061, then 2095, 2096, 2097 and 2098 in exactly this order, all required, followed
    // by any number of 2099 entries. Each of the four is one token plus 1103, so the shortest
    // match is 1061 1071 1103 1072 1103 1073 1103 1074 1103.
    ProductionPattern p_2085 = new ProductionPattern(
      2085, String.valueOf(2085));
    ProductionPatternAlternative a_2085_1 =
      new ProductionPatternAlternative();

    a_2085_1.addToken(1061, 1, 1);
    a_2085_1.addProduction(2095, 1, 1);
    a_2085_1.addProduction(2096, 1, 1);
    a_2085_1.addProduction(2097, 1, 1);
    a_2085_1.addProduction(2098, 1, 1);
    a_2085_1.addProduction(2099, 0, -1);
    p_2085.addAlternative(a_2085_1);
    addPattern(p_2085);

    // 2086 is 1062, a 2100, a 2098, and an optional 2101. The same run of 2100, 2098 and optional
    // 2101 recurs in 2088 and in 2090 to 2094. 2087 uses it with 2098 made optional.
    ProductionPattern p_2086 = new ProductionPattern(
      2086, String.valueOf(2086));
    ProductionPatternAlternative a_2086_1 =
      new ProductionPatternAlternative();

    a_2086_1.addToken(1062, 1, 1);
    a_2086_1.addProduction(2100, 1, 1);
    a_2086_1.addProduction(2098, 1, 1);
    a_2086_1.addProduction(2101, 0, 1);
    p_2086.addAlternative(a_2086_1);
    addPattern(p_2086);

    // 2087 is the longest sequence: 1063, a required 2102, an optional 2103, a required 2104, and
    // a required 2100. Then come optional 2098, 2101, 2105 and 2109, in that fixed order. Because
    // 2102 contains a whole 2019, the 1080 that opens 2103 is only recognised once that nested
    // part is complete.
    ProductionPattern p_2087 = new ProductionPattern(
      2087, String.valueOf(2087));
    ProductionPatternAlternative a_2087_1 =
      new ProductionPatternAlternative();

    a_2087_1.addToken(1063, 1, 1);
    a_2087_1.addProduction(2102, 1, 1);
    a_2087_1.addProduction(2103, 0, 1);
    a_2087_1.addProduction(2104, 1, 1);
    a_2087_1.addProduction(2100, 1, 1);
    a_2087_1.addProduction(2098, 0, 1);
    a_2087_1.addProduction(2101, 0, 1);
    a_2087_1.addProduction(2105, 0, 1);
    a_2087_1.addProduction(2109, 0, 1);
    p_2087.addAlternative(a_2087_1);
    addPattern(p_2087);

    // 2088 is 1064, an optional 2110, then the common run of 2100, 2098 and optional 2101.
    ProductionPattern p_2088 = new ProductionPattern(
      2088, String.valueOf(2088));
    ProductionPatternAlternative a_2088_1 =
      new ProductionPatternAlternative();

    a_2088_1.addToken(1064, 1, 1);
    a_2088_1.addProduction(2110, 0, 1);
    a_2088_1.addProduction(2100, 1, 1);
    a_2088_1.addProduction(2098, 1, 1);
    a_2088_1.addProduction(2101, 0, 1);
    p_2088.addAlternative(a_2088_1);
    addPattern(p_2088);

    // 2089 is 1065, a required 2112, then optional 2113, 2098 and 2101. Like 2085, it has no 2100.
    ProductionPattern p_2089 = new ProductionPattern(
      2089, String.valueOf(2089));
    ProductionPatternAlternative a_2089_1 =
      new ProductionPatternAlternative();

    a_2089_1.addToken(1065, 1, 1);
    a_2089_1.addProduction(2112, 1, 1);
    a_2089_1.addProduction(2113, 0, 1);
    a_2089_1.addProduction(2098, 0, 1);
    a_2089_1.addProduction(2101, 0, 1);
    p_2089.addAlternative(a_2089_1);
    addPattern(p_2089);

    // 2090 is 1066, an optional 2114, the common run, then a required 2102 at the end.
    ProductionPattern p_2090 = new ProductionPattern(
      2090, String.valueOf(2090));
    ProductionPatternAlternative a_2090_1 =
      new ProductionPatternAlternative();

    a_2090_1.addToken(1066, 1, 1);
    a_2090_1.addProduction(2114, 0, 1);
    a_2090_1.addProduction(2100, 1, 1);
    a_2090_1.addProduction(2098, 1, 1);
    a_2090_1.addProduction(2101, 0, 1);
    a_2090_1.addProduction(2102, 1, 1);
    p_2090.addAlternative(a_2090_1);
    addPattern(p_2090);

    // 2091 has the same layout as 2088, except that 2110 is required.
    ProductionPattern p_2091 = new ProductionPattern(
      2091, String.valueOf(2091));
    ProductionPatternAlternative a_2091_1 =
      new ProductionPatternAlternative();

    a_2091_1.addToken(1067, 1, 1);
    a_2091_1.addProduction(2110, 1, 1);
    a_2091_1.addProduction(2100, 1, 1);
    a_2091_1.addProduction(2098, 1, 1);
    a_2091_1.addProduction(2101, 0, 1);
    p_2091.addAlternative(a_2091_1);
    addPattern(p_2091);

    // 2092 is 1068, a required 2115, then the common run.
    ProductionPattern p_2092 = new ProductionPattern(
      2092, String.valueOf(2092));
    ProductionPatternAlternative a_2092_1 =
      new ProductionPatternAlternative();

    a_2092_1.addToken(1068, 1, 1);
    a_2092_1.addProduction(2115, 1, 1);
    a_2092_1.addProduction(2100, 1, 1);
    a_2092_1.addProduction(2098, 1, 1);
    a_2092_1.addProduction(2101, 0, 1);
    p_2092.addAlternative(a_2092_1);
    addPattern(p_2092);

    // 2093 is 1069, the common run, then one or more 2116 entries. Without at least one 2116, this
    // branch fails.
    ProductionPattern p_2093 = new ProductionPattern(
      2093, String.valueOf(2093));
    ProductionPatternAlternative a_2093_1 =
      new ProductionPatternAlternative();

    a_2093_1.addToken(1069, 1, 1);
    a_2093_1.addProduction(2100, 1, 1);
    a_2093_1.addProduction(2098, 1, 1);
    a_2093_1.addProduction(2101, 0, 1);
    a_2093_1.addProduction(2116, 1, -1);
    p_2093.addAlternative(a_2093_1);
    addPattern(p_2093);

    // 2094 is 1070, a 2123, the common run, and any number of 2124 entries.
    ProductionPattern p_2094 = new ProductionPattern(
      2094, String.valueOf(2094));
    ProductionPatternAlternative a_2094_1 =
      new ProductionPatternAlternative();

    a_2094_1.addToken(1070, 1, 1);
    a_2094_1.addProduction(2123, 1, 1);
    a_2094_1.addProduction(2100, 1, 1);
    a_2094_1.addProduction(2098, 1, 1);
    a_2094_1.addProduction(2101, 0, 1);
    a_2094_1.addProduction(2124, 0, -1);
    p_2094.addAlternative(a_2094_1);
    addPattern(p_2094);

    // 2095 is 1071 followed by 1103. 2096, 2097, 2098, 2101, 2103, 2114 and 2123 have the same
    // two-token shape, each with its own first token.
    ProductionPattern p_2095 = new ProductionPattern(
      2095, String.valueOf(2095));
    ProductionPatternAlternative a_2095_1 =
      new ProductionPatternAlternative();

    a_2095_1.addToken(1071, 1, 1);
    a_2095_1.addToken(1103, 1, 1);
    p_2095.addAlternative(a_2095_1);
    addPattern(p_2095);

    ProductionPattern p_2096 = new ProductionPattern(
      2096, String.valueOf(2096));
    ProductionPatternAlternative a_2096_1 =
      new ProductionPatternAlternative();

    a_2096_1.addToken(1072, 1, 1);
    a_2096_1.addToken(1103, 1, 1);
    p_2096.addAlternative(a_2096_1);
    addPattern(p_2096);

    ProductionPattern p_2097 = new ProductionPattern(
      2097, String.valueOf(2097));
    ProductionPatternAlternative a_2097_1 =
      new ProductionPatternAlternative();

    a_2097_1.addToken(1073, 1, 1);
    a_2097_1.addToken(1103, 1, 1);
    p_2097.addAlternative(a_2097_1);
    addPattern(p_2097);

    ProductionPattern p_2098 = new ProductionPattern(
      2098, String.valueOf(2098));
    ProductionPatternAlternative a_2098_1 =
      new ProductionPatternAlternative();

    a_2098_1.addToken(1074, 1, 1);
    a_2098_1.addToken(1103, 1, 1);
    p_2098.addAlternative(a_2098_1);
    addPattern(p_2098);

    // 2099 is 1075, a 2066, then 1074 1103. The last two tokens are listed directly rather than as
    // a 2098, so they sit in the tree without a 2098 node around them.
    ProductionPattern p_2099 = new ProductionPattern(
      2099, String.valueOf(2099));
    ProductionPatternAlternative a_2099_1 =
      new ProductionPatternAlternative();

    a_2099_1.addToken(1075, 1, 1);
    a_2099_1.addProduction(2066, 1, 1);
    a_2099_1.addToken(1074, 1, 1);
    a_2099_1.addToken(1103, 1, 1);
    p_2099.addAlternative(a_2099_1);
    addPattern(p_2099);

    // 2100 is 1076 followed by a 1104.
    ProductionPattern p_2100 = new ProductionPattern(
      2100, String.valueOf(2100));
    ProductionPatternAlternative a_2100_1 =
      new ProductionPatternAlternative();

    a_2100_1.addToken(1076, 1, 1);
    a_2100_1.addToken(1104, 1, 1);
    p_2100.addAlternative(a_2100_1);
    addPattern(p_2100);

    ProductionPattern p_2101 = new ProductionPattern(
      2101, String.valueOf(2101));
    ProductionPatternAlternative a_2101_1 =
      new ProductionPatternAlternative();

    a_2101_1.addToken(1077, 1, 1);
    a_2101_1.addToken(1103, 1, 1);
    p_2101.addAlternative(a_2101_1);
    addPattern(p_2101);

    // 2102 is 1078 followed by a nested 2019.
    ProductionPattern p_2102 = new ProductionPattern(
      2102, String.valueOf(2102));
    ProductionPatternAlternative a_2102_1 =
      new ProductionPatternAlternative();

    a_2102_1.addToken(1078, 1, 1);
    a_2102_1.addProduction(2019, 1, 1);
    p_2102.addAlternative(a_2102_1);
    addPattern(p_2102);

    ProductionPattern p_2103 = new ProductionPattern(
      2103, String.valueOf(2103));
    ProductionPatternAlternative a_2103_1 =
      new ProductionPatternAlternative();

    a_2103_1.addToken(1080, 1, 1);
    a_2103_1.addToken(1103, 1, 1);
    p_2103.addAlternative(a_2103_1);
    addPattern(p_2103);

    // 2104 has three branches, 1081, 1082 or 1083, each followed by 1104, so the first token
    // chooses.
    ProductionPattern p_2104 = new ProductionPattern(
      2104, String.valueOf(2104));
    ProductionPatternAlternative a_2104_1 =
      new ProductionPatternAlternative();

    a_2104_1.addToken(1081, 1, 1);
    a_2104_1.addToken(1104, 1, 1);
    p_2104.addAlternative(a_2104_1);
    ProductionPatternAlternative a_2104_2 =
      new ProductionPatternAlternative();

    a_2104_2.addToken(1082, 1, 1);
    a_2104_2.addToken(1104, 1, 1);
    p_2104.addAlternative(a_2104_2);
    ProductionPatternAlternative a_2104_3 =
      new ProductionPatternAlternative();

    a_2104_3.addToken(1083, 1, 1);
    a_2104_3.addToken(1104, 1, 1);
    p_2104.addAlternative(a_2104_3);
    addPattern(p_2104);

    // 2105 has two forms inside 1008 … 1009. After 1084 it holds a 2106 list; after 1085 it holds
    // exactly one 2066.
    ProductionPattern p_2105 = new ProductionPattern(
      2105, String.valueOf(2105));
    ProductionPatternAlternative a_2105_1 =
      new ProductionPatternAlternative();

    a_2105_1.addToken(1084, 1, 1);
    a_2105_1.addToken(1008, 1, 1);
    a_2105_1.addProduction(2106, 1, 1);
    a_2105_1.addToken(1009, 1, 1);
    p_2105.addAlternative(a_2105_1);
    ProductionPatternAlternative a_2105_2 =
      new ProductionPatternAlternative();

    a_2105_2.addToken(1085, 1, 1);
    a_2105_2.addToken(1008, 1, 1);
    a_2105_2.addProduction(2066, 1, 1);
    a_2105_2.addToken(1009, 1, 1);
    p_2105.addAlternative(a_2105_2);
    addPattern(p_2105);

    // 2106 is one 2107 followed by 3006 repeats, each a 1004 and another 2107, all placed directly
    // under this node.
    ProductionPattern p_2106 = new ProductionPattern(
      2106, String.valueOf(2106));
    ProductionPatternAlternative a_2106_1 =
      new ProductionPatternAlternative();

    a_2106_1.addProduction(2107, 1, 1);
    a_2106_1.addProduction(SYNTHETIC_PRODUCTION_3006, 0, -1);
    p_2106.addAlternative(a_2106_1);
    addPattern(p_2106);

    // 2107 is a 2066, a 1086 followed by a 2066, or a 2108. 2108 starts with 1026, 1031 or 1044,
    // and none of these begins a 2066, so the first token decides.
    ProductionPattern p_2107 = new ProductionPattern(
      2107, String.valueOf(2107));
    ProductionPatternAlternative a_2107_1 =
      new ProductionPatternAlternative();

    a_2107_1.addProduction(2066, 1, 1);
    p_2107.addAlternative(a_2107_1);
    ProductionPatternAlternative a_2107_2 =
      new ProductionPatternAlternative();

    a_2107_2.addToken(1086, 1, 1);
    a_2107_2.addProduction(2066, 1, 1);
    p_2107.addAlternative(a_2107_2);
    ProductionPatternAlternative a_2107_3 =
      new ProductionPatternAlternative();

    a_2107_3.addProduction(2108, 1, 1);
    p_2107.addAlternative(a_2107_3);
    addPattern(p_2107);

    // 2108 reuses 2025, 2027 and 2026 from the 2021 choices, so those forms can also appear inside
    // a 2106 list.
    ProductionPattern p_2108 = new ProductionPattern(
      2108, String.valueOf(2108));
    ProductionPatternAlternative a_2108_1 =
      new ProductionPatternAlternative();

    a_2108_1.addProduction(2025, 1, 1);
    p_2108.addAlternative(a_2108_1);
    ProductionPatternAlternative a_2108_2 =
      new ProductionPatternAlternative();

    a_2108_2.addProduction(2027, 1, 1);
    p_2108.addAlternative(a_2108_2);
    ProductionPatternAlternative a_2108_3 =
      new ProductionPatternAlternative();

    a_2108_3.addProduction(2026, 1, 1);
    p_2108.addAlternative(a_2108_3);
    addPattern(p_2108);

    // 2109 is 1087, then exactly one 2066 inside 1008 … 1009.
    ProductionPattern p_2109 = new ProductionPattern(
      2109, String.valueOf(2109));
    ProductionPatternAlternative a_2109_1 =
      new ProductionPatternAlternative();

    a_2109_1.addToken(1087, 1, 1);
    a_2109_1.addToken(1008, 1, 1);
    a_2109_1.addProduction(2066, 1, 1);
    a_2109_1.addToken(1009, 1, 1);
    p_2109.addAlternative(a_2109_1);
    addPattern(p_2109);

    // 2110 is 1088 followed by a 2111 list inside 1008 … 1009. 2113, 2115, 2118 and 2126 have the
    // same layout, each with its own first token.
    ProductionPattern p_2110 = new ProductionPattern(
      2110, String.valueOf(2110));
    ProductionPatternAlternative a_2110_1 =
      new ProductionPatternAlternative();

    a_2110_1.addToken(1088, 1, 1);
    a_2110_1.addToken(1008, 1, 1);
    a_2110_1.addProduction(2111, 1, 1);
    a_2110_1.addToken(1009, 1, 1);
    p_2110.addAlternative(a_2110_1);
    addPattern(p_2110);

    // 2111 is one 2066 followed by 3007 repeats, so at least one entry is required. For example,
    // 1008 V 1004 W 1009 under 2110, with V and W as 2066 items, gives a 2111 with children V,
    // 1004 and W.
    ProductionPattern p_2111 = new ProductionPattern(
      2111, String.valueOf(2111));
    ProductionPatternAlternative a_2111_1 =
      new ProductionPatternAlternative();

    a_2111_1.addProduction(2066, 1, 1);
    a_2111_1.addProduction(SYNTHETIC_PRODUCTION_3007, 0, -1);
    p_2111.addAlternative(a_2111_1);
    addPattern(p_2111);

    // 2112 is 1089 followed by a 2066. It is the required second part of 2089.
    ProductionPattern p_2112 = new ProductionPattern(
      2112, String.valueOf(2112));
    ProductionPatternAlternative a_2112_1 =
      new ProductionPatternAlternative();

    a_2112_1.addToken(1089, 1, 1);
    a_2112_1.addProduction(2066, 1, 1);
    p_2112.addAlternative(a_2112_1);
    addPattern(p_2112);

    ProductionPattern p_2113 = new ProductionPattern(
      2113, String.valueOf(2113));
    ProductionPatternAlternative a_2113_1 =
      new ProductionPatternAlternative();

    a_2113_1.addToken(1090, 1, 1);
    a_2113_1.addToken(1008, 1, 1);
    a_2113_1.addProduction(2111, 1, 1);
    a_2113_1.addToken(1009, 1, 1);
    p_2113.addAlternative(a_2113_1);
    addPattern(p_2113);

    ProductionPattern p_2114 = new ProductionPattern(
      2114, String.valueOf(2114));
    ProductionPatternAlternative a_2114_1 =
      new ProductionPatternAlternative();

    a_2114_1.addToken(1091, 1, 1);
    a_2114_1.addToken(1103, 1, 1);
    p_2114.addAlternative(a_2114_1);
    addPattern(p_2114);

    ProductionPattern p_2115 = new ProductionPattern(
      2115, String.valueOf(2115));
    ProductionPatternAlternative a_2115_1 =
      new ProductionPatternAlternative();

    a_2115_1.addToken(1092, 1, 1);
    a_2115_1.addToken(1008, 1, 1);
    a_2115_1.addProduction(2111, 1, 1);
    a_2115_1.addToken(1009, 1, 1);
    p_2115.addAlternative(a_2115_1);
    addPattern(p_2115);

    // 2116 is 1093, an optional 2117, an optional 2118, then any number of 2119 entries. 2117
    // starts with 1104 through 2003, 2118 with 1094, and 2119 with 1095 or 1044, so each slot is
    // recognised from one token.
    ProductionPattern p_2116 = new ProductionPattern(
      2116, String.valueOf(2116));
    ProductionPatternAlternative a_2116_1 =
      new ProductionPatternAlternative();

    a_2116_1.addToken(1093, 1, 1);
    a_2116_1.addProduction(2117, 0, 1);
    a_2116_1.addProduction(2118, 0, 1);
    a_2116_1.addProduction(2119, 0, -1);
    p_2116.addAlternative(a_2116_1);
    addPattern(p_2116);

    // 2117's only content is a 2003. It is used in 2116 and as a required part of 2124.
    ProductionPattern p_2117 = new ProductionPattern(
      2117, String.valueOf(2117));
    ProductionPatternAlternative a_2117_1 =
      new ProductionPatternAlternative();

    a_2117_1.addProduction(2003, 1, 1);
    p_2117.addAlternative(a_2117_1);
    addPattern(p_2117);

    ProductionPattern p_2118 = new ProductionPattern(
      2118, String.valueOf(2118));
    ProductionPatternAlternative a_2118_1 =
      new ProductionPatternAlternative();

    a_2118_1.addToken(1094, 1, 1);
    a_2118_1.addToken(1008, 1, 1);
    a_2118_1.addProduction(2111, 1, 1);
    a_2118_1.addToken(1009, 1, 1);
    p_2118.addAlternative(a_2118_1);
    addPattern(p_2118);

    // 2119 chooses between 2120, which starts with 1095, and 2121, which starts with 1044.
    ProductionPattern p_2119 = new ProductionPattern(
      2119, String.valueOf(2119));
    ProductionPatternAlternative a_2119_1 =
      new ProductionPatternAlternative();

    a_2119_1.addProduction(2120, 1, 1);
    p_2119.addAlternative(a_2119_1);
    ProductionPatternAlternative a_2119_2 =
      new ProductionPatternAlternative();

    a_2119_2.addProduction(2121, 1, 1);
    p_2119.addAlternative(a_2119_2);
    addPattern(p_2119);

    // 2120 is 1095, a 2066, then a required 2098.
    ProductionPattern p_2120 = new ProductionPattern(
      2120, String.valueOf(2120));
    ProductionPatternAlternative a_2120_1 =
      new ProductionPatternAlternative();

    a_2120_1.addToken(1095, 1, 1);
    a_2120_1.addProduction(2066, 1, 1);
    a_2120_1.addProduction(2098, 1, 1);
    p_2120.addAlternative(a_2120_1);
    addPattern(p_2120);

    // 2121 is 1044, a 2066, then optional 2102, 2122 and 2104 in that order, then a required 2098.
    ProductionPattern p_2121 = new ProductionPattern(
      2121, String.valueOf(2121));
    ProductionPatternAlternative a_2121_1 =
      new ProductionPatternAlternative();

    a_2121_1.addToken(1044, 1, 1);
    a_2121_1.addProduction(2066, 1, 1);
    a_2121_1.addProduction(2102, 0, 1);
    a_2121_1.addProduction(2122, 0, 1);
    a_2121_1.addProduction(2104, 0, 1);
    a_2121_1.addProduction(2098, 1, 1);
    p_2121.addAlternative(a_2121_1);
    addPattern(p_2121);

    // 2122 is 1096 followed by a nested 2019.
    ProductionPattern p_2122 = new ProductionPattern(
      2122, String.valueOf(2122));
    ProductionPatternAlternative a_2122_1 =
      new ProductionPatternAlternative();

    a_2122_1.addToken(1096, 1, 1);
    a_2122_1.addProduction(2019, 1, 1);
    p_2122.addAlternative(a_2122_1);
    addPattern(p_2122);

    ProductionPattern p_2123 = new ProductionPattern(
      2123, String.valueOf(2123));
    ProductionPatternAlternative a_2123_1 =
      new ProductionPatternAlternative();

    a_2123_1.addToken(1097, 1, 1);
    a_2123_1.addToken(1103, 1, 1);
    p_2123.addAlternative(a_2123_1);
    addPattern(p_2123);

    // 2124 is 1098, a 2117, 1046, a 2111 list inside 1008 … 1009, then any number of 2125 entries.
    ProductionPattern p_2124 = new ProductionPattern(
      2124, String.valueOf(2124));
    ProductionPatternAlternative a_2124_1 =
      new ProductionPatternAlternative();

    a_2124_1.addToken(1098, 1, 1);
    a_2124_1.addProduction(2117, 1, 1);
    a_2124_1.addToken(1046, 1, 1);
    a_2124_1.addToken(1008, 1, 1);
    a_2124_1.addProduction(2111, 1, 1);
    a_2124_1.addToken(1009, 1, 1);
    a_2124_1.addProduction(2125, 0, -1);
    p_2124.addAlternative(a_2124_1);
    addPattern(p_2124);

    // 2125 is 1099 and a 2066, then optional 2102, 2122, 2104, 2126 and 2109 in that fixed order,
    // then a required 2098. An optional part written out of order fails. For example, once 2104 is
    // read, a 1096 is no longer accepted.
    ProductionPattern p_2125 = new ProductionPattern(
      2125, String.valueOf(2125));
    ProductionPatternAlternative a_2125_1 =
      new ProductionPatternAlternative();

    a_2125_1.addToken(1099, 1, 1);
    a_2125_1.addProduction(2066, 1, 1);
    a_2125_1.addProduction(2102, 0, 1);
    a_2125_1.addProduction(2122, 0, 1);
    a_2125_1.addProduction(2104, 0, 1);
    a_2125_1.addProduction(2126, 0, 1);
    a_2125_1.addProduction(2109, 0, 1);
    a_2125_1.addProduction(2098, 1, 1);
    p_2125.addAlternative(a_2125_1);
    addPattern(p_2125);

    // 2126 is 1100 followed by a 2111 list inside 1008 … 1009.
    ProductionPattern p_2126 = new ProductionPattern(
      2126, String.valueOf(2126));
    ProductionPatternAlternative a_2126_1 =
      new ProductionPatternAlternative();

    a_2126_1.addToken(1100, 1, 1);
    a_2126_1.addToken(1008, 1, 1);
    a_2126_1.addProduction(2111, 1, 1);
    a_2126_1.addToken(1009, 1, 1);
    p_2126.addAlternative(a_2126_1);
    addPattern(p_2126);

    // Each helper from 3001 to 3007 has one alternative: a leading token followed by one item.
    // 3001, 3002, 3003, 3006 and 3007 use 1004 as the leading token, while 3004 and 3005 use 1014.
    ProductionPattern p_SYNTHETIC_PRODUCTION_3001 = new ProductionPattern(
      3001, String.valueOf(3001));
    // The synthetic flag makes the base parser put this pattern's children directly into the
    // calling 2010 node instead of adding a 3001 node. Without it, each repeat would add its own
    // 3001 level between 2010 and the next 2011.
    p_SYNTHETIC_PRODUCTION_3001.setSyntetic(true);
    ProductionPatternAlternative a_SYNTHETIC_PRODUCTION_3001_1 =
      new ProductionPatternAlternative();

    // 1004 and then exactly one 2011; 2010 asks for zero or more of these after its first item.
    a_SYNTHETIC_PRODUCTION_3001_1.addToken(1004, 1, 1);
    a_SYNTHETIC_PRODUCTION_3001_1.addProduction(2011, 1, 1);
    p_SYNTHETIC_PRODUCTION_3001.addAlternative(a_SYNTHETIC_PRODUCTION_3001_1);
    addPattern(p_SYNTHETIC_PRODUCTION_3001);

    ProductionPattern p_SYNTHETIC_PRODUCTION_3002 = new ProductionPattern(
      3002, String.valueOf(3002));
    p_SYNTHETIC_PRODUCTION_3002.setSyntetic(true);
    ProductionPatternAlternative a_SYNTHETIC_PRODUCTION_3002_1 =
      new ProductionPatternAlternative();

    // 1004 and then one 2043, repeated by 2042 after its first entry.
    a_SYNTHETIC_PRODUCTION_3002_1.addToken(1004, 1, 1);
    a_SYNTHETIC_PRODUCTION_3002_1.addProduction(2043, 1, 1);
    p_SYNTHETIC_PRODUCTION_3002.addAlternative(a_SYNTHETIC_PRODUCTION_3002_1);
    addPattern(p_SYNTHETIC_PRODUCTION_3002);

    ProductionPattern p_SYNTHETIC_PRODUCTION_3003 = new ProductionPattern(
      3003, String.valueOf(3003));
    p_SYNTHETIC_PRODUCTION_3003.setSyntetic(true);
    ProductionPatternAlternative a_SYNTHETIC_PRODUCTION_3003_1 =
      new ProductionPatternAlternative();

    // 1004 and then one 2047, repeated inside 2046 before its closing 1009.
    a_SYNTHETIC_PRODUCTION_3003_1.addToken(1004, 1, 1);
    a_SYNTHETIC_PRODUCTION_3003_1.addProduction(2047, 1, 1);
    p_SYNTHETIC_PRODUCTION_3003.addAlternative(a_SYNTHETIC_PRODUCTION_3003_1);
    addPattern(p_SYNTHETIC_PRODUCTION_3003);

    ProductionPattern p_SYNTHETIC_PRODUCTION_3004 = new ProductionPattern(
      3004, String.valueOf(3004));
    p_SYNTHETIC_PRODUCTION_3004.setSyntetic(true);
    ProductionPatternAlternative a_SYNTHETIC_PRODUCTION_3004_1 =
      new ProductionPatternAlternative();

    // 1014 and then one 2050, repeated inside 2049 before its closing 1007.
    a_SYNTHETIC_PRODUCTION_3004_1.addToken(1014, 1, 1);
    a_SYNTHETIC_PRODUCTION_3004_1.addProduction(2050, 1, 1);
    p_SYNTHETIC_PRODUCTION_3004.addAlternative(a_SYNTHETIC_PRODUCTION_3004_1);
    addPattern(p_SYNTHETIC_PRODUCTION_3004);

    ProductionPattern p_SYNTHETIC_PRODUCTION_3005 = new ProductionPattern(
      3005, String.valueOf(3005));
    p_SYNTHETIC_PRODUCTION_3005.setSyntetic(true);
    ProductionPatternAlternative a_SYNTHETIC_PRODUCTION_3005_1 =
      new ProductionPatternAlternative();

    // 1014 and then one 2052, repeated inside 2051. Only 2052 items can follow here, not the wider
    // 2050 choices.
    a_SYNTHETIC_PRODUCTION_3005_1.addToken(1014, 1, 1);
    a_SYNTHETIC_PRODUCTION_3005_1.addProduction(2052, 1, 1);
    p_SYNTHETIC_PRODUCTION_3005.addAlternative(a_SYNTHETIC_PRODUCTION_3005_1);
    addPattern(p_SYNTHETIC_PRODUCTION_3005);

    ProductionPattern p_SYNTHETIC_PRODUCTION_3006 = new ProductionPattern(
      3006, String.valueOf(3006));
    p_SYNTHETIC_PRODUCTION_3006.setSyntetic(true);
    ProductionPatternAlternative a_SYNTHETIC_PRODUCTION_3006_1 =
      new ProductionPatternAlternative();

    // 1004 and then one 2107, repeated by 2106.
    a_SYNTHETIC_PRODUCTION_3006_1.addToken(1004, 1, 1);
    a_SYNTHETIC_PRODUCTION_3006_1.addProduction(2107, 1, 1);
    p_SYNTHETIC_PRODUCTION_3006.addAlternative(a_SYNTHETIC_PRODUCTION_3006_1);
    addPattern(p_SYNTHETIC_PRODUCTION_3006);

    ProductionPattern p_SYNTHETIC_PRODUCTION_3007 = new ProductionPattern(
      3007, String.valueOf(3007));
    p_SYNTHETIC_PRODUCTION_3007.setSyntetic(true);
    ProductionPatternAlternative a_SYNTHETIC_PRODUCTION_3007_1 =
      new ProductionPatternAlternative();

    // 1004 and then one 2066, repeated by 2111 wherever its list is used: 2110, 2113, 2115, 2118,
    // 2124 and 2126.
    a_SYNTHETIC_PRODUCTION_3007_1.addToken(1004, 1, 1);
    a_SYNTHETIC_PRODUCTION_3007_1.addProduction(2066, 1, 1);
    p_SYNTHETIC_PRODUCTION_3007.addAlternative(a_SYNTHETIC_PRODUCTION_3007_1);
    addPattern(p_SYNTHETIC_PRODUCTION_3007);

  }
}
