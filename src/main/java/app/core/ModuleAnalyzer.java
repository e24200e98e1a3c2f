/*
 * Grammatica's Analyzer calls exit as each parse node is finished, and for every module node
 * (production 2002) the analyzer builds a ModuleNode with its import selectors and symbols from
 * that subtree. While one module is built, the scope field grows as a chain: the module, then each
 * import's selector, then the MibManager with its built-in roots. Every Reference, ValueReference
 * and OidValue created captures the scope current at that moment and later looks names up through
 * it. MibManager reads getModules and getImports only after the parse has finished, then loads
 * imports and evaluates the symbols.
 */
package app.core;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;

import net.percederberg.grammatica.parser.Analyzer;
import net.percederberg.grammatica.parser.Node;
import net.percederberg.grammatica.parser.Token;

/**
 * Turns each module that SourceParser reads (production 2002) into a ModuleNode with its
 * imports and symbols: type assignments (TypeSymbol), value assignments and SMI macro
 * invocations (ValueSymbol) and macro definitions (MacroSymbol). Names are resolved later,
 * when the module's symbols are evaluated.
 */
public class ModuleAnalyzer extends Analyzer {

    /**
     * Parallel to STATUS_KINDS: the keyword at index i maps to the kind at the same index, so both
     * arrays must change together.
     */
    private static final String[] STATUS = { "current", "deprecated", "obsolete", "mandatory", "optional" };
    private static final TokenKind[] STATUS_KINDS = { TokenKind.CURRENT, TokenKind.DEPRECATED,
        TokenKind.OBSOLETE, TokenKind.MANDATORY, TokenKind.OPTIONAL };
    /**
     * Parallel to ACCESS_KINDS index by index, as objectType matches them; a keyword added to one
     * needs its kind at the same place in the other.
     */
    private static final String[] ACCESS = { "not-implemented", "not-accessible",
        "accessible-for-notify", "read-only", "read-write", "read-create", "write-only" };
    private static final MibAccess[] ACCESS_KINDS = { MibAccess.NOT_IMPLEMENTED,
        MibAccess.NOT_ACCESSIBLE, MibAccess.ACCESSIBLE_FOR_NOTIFY, MibAccess.READ_ONLY,
        MibAccess.READ_WRITE, MibAccess.READ_CREATE, MibAccess.WRITE_ONLY };

    private MibManager manager;
    private File file;
    private Context log;
    /**
     * Modules in the order their definitions finished parsing; MibManager takes the first as the
     * file's result.
     */
    private ArrayList modules = new ArrayList();
    /**
     * Maps each ModuleNode built here to the list of MibPathSelectors for its IMPORTS clauses, in
     * source order.
     */
    private HashMap imports = new HashMap();
    /**
     * Resolver chain of the module being built; module() resets it so that no module's chain
     * contains another module's imports.
     */
    private Matchable scope;

    public ModuleAnalyzer(MibManager manager, File file, Context log) {
        this.manager = manager;
        this.file = file;
        this.log = log;
    }

    /** The MibPathSelectors of a module's imports. */
    public ArrayList getImports(ModuleNode module) {
        // Null for a module this analyzer did not build, since the map holds only modules read
        // here.
        return (ArrayList) imports.get(module);
    }

    /** The modules read so far. */
    public ArrayList getModules() {
        return modules;
    }

    protected Node exit(Node node) {
        // Returning null drops the finished module's subtree from the parse tree; every other node
        // is kept as it is.
        if (node.getId() == 2002) {
            modules.add(module(node));
            return null;
        }
        return node;
    }

    private ModuleNode module(Node node) {
        ModuleNode module = new ModuleNode(file, manager, log);
        // The name is the first token under the module's first child.
        module.setName(image(node.getChildAt(0).getChildAt(0)));
        // The module itself is the innermost layer of the new scope chain.
        scope = module;
        Node body = child(node, 2006);
        Node imports = (body == null) ? null : child(body, 2008);
        ArrayList froms = (imports == null) ? new ArrayList() : children(imports, 2009);
        ArrayList selectors = new ArrayList();
        // The list is registered before it is filled; later adds land in the same list the map
        // holds.
        this.imports.put(module, selectors);
        for (int i = 0; i < froms.size(); i++) {
            Node from = (Node) froms.get(i);
            MibPathSelector selector = new MibPathSelector(manager, location(from),
                image(child(from, 2003).getChildAt(0)), names(child(from, 2010), 2011));
            module.addChild(selector);
            selectors.add(selector);
            // Each import wraps the chain built so far in a further ChainedResolver layer.
            scope = new ChainedResolver(scope, selector);
        }
        // The manager is added last, bringing in its built-in roots such as iso; the assignments
        // read below all capture this complete chain.
        scope = new ChainedResolver(scope, manager);
        // A module without a body has no imports and no assignments, giving a ModuleNode with only
        // its name.
        ArrayList assignments = (body == null) ? new ArrayList() : children(child(body, 2012), 2013);
        for (int i = 0; i < assignments.size(); i++) {
            Node assignment = ((Node) assignments.get(i)).getChildAt(0);
            String name = image(assignment.getChildAt(0));
            // For a macro definition (2014) only the name and location are recorded.
            if (assignment.getId() == 2014) {
                new MacroSymbol(location(assignment), module, name);
            } else if (assignment.getId() == 2018) {
                // In a type assignment the type is the third child, after the name and the
                // assignment token.
                MibType type = type(assignment.getChildAt(2));
                TypeSymbol symbol = new TypeSymbol(location(assignment), module, name, type);
                // A Reference gets no holder; only a type written directly in this assignment is
                // tied to the new TypeSymbol.
                if (!(type instanceof Reference)) {
                    type.setHolder(symbol);
                }
            } else {
                // In a value assignment the type is child 1 and the value child 3.
                new ValueSymbol(location(assignment), module, name, type(assignment.getChildAt(1)),
                              value(assignment.getChildAt(3)));
            }
        }
        return module;
    }

    // Types (production 2019: a built-in type, a type reference or an SMI macro)

    private MibType type(Node node) {
        // Production 2019 has a single alternative child; this step moves to it.
        node = node.getChildAt(0);
        if (node.getId() == 2020) {
            Node refinement = child(node, 2045);
            Node numbers = (refinement == null) ? null : child(refinement, 2046);
            // A refinement holding named numbers (2046) becomes bindings and leaves the constraint
            // null; any other refinement becomes a constraint. With no refinement both are null,
            // since constraint(null) returns null.
            return new Reference(location(node), scope, image(child(node, 1104)),
                                 (numbers == null) ? constraint(refinement) : null,
                                 (numbers == null) ? null : namedNumbers(numbers));
        }
        if (node.getId() == 2083) {
            // An SMI macro type sits one level further down, under 2083.
            return macro(node.getChildAt(0));
        }
        // Built-in types are wrapped one more level; refinement may be null, which the cases below
        // either check or pass to constraint().
        node = node.getChildAt(0);
        Node refinement = child(node, 2045);
        switch (node.getId()) {
        case 2025:
            // Same split as for references: named numbers if the refinement has them, otherwise a
            // constraint, and null without a refinement.
            if (refinement != null && child(refinement, 2046) != null) {
                return new IntegerType(namedNumbers(child(refinement, 2046)));
            }
            return new IntegerType(constraint(refinement));
        case 2035:
            // Here the named numbers are a direct child of the type node, not inside a refinement.
            return new IntegerType(namedNumbers(child(node, 2046)));
        case 2029:
            IntegerType bits = (refinement != null && child(refinement, 2046) != null)
                ? new IntegerType(namedNumbers(child(refinement, 2046))) : new IntegerType();
            // Implicit, so this tag replaces whatever tag the IntegerType had instead of wrapping
            // it.
            bits.setTag(true, new TypeTag(0, 4));
            return bits;
        case 2023:
        case 2024:
            // These two kinds read no refinement and become a plain IntegerType.
            return new IntegerType();
        case 2026:
            return new ObjectIdentifierType();
        case 2027:
            // This kind keeps its constraint directly under 2049, which constraint() accepts as
            // well as the 2045 wrapper.
            return new StringType(constraint(child(node, 2049)));
        case 2028:
            return new StringType(constraint(refinement));
        case 2030:
        case 2032:
        case 2034:
            // Three sequence kinds share one shape; a missing element list gives an empty
            // SequenceType.
            return new SequenceType(elements(child(node, 2042)));
        case 2031:
        case 2033:
            // Only the element type is read, so 2031 and 2033 produce the same result.
            return new SequenceOfType(type(child(node, 2019)));
        case 2036:
            // The inner type is returned as it is, with no wrapper of its own.
            return type(child(node, 2019));
        case 2037:
            Node tag = child(node, 2038);
            Node tagClass = child(tag, 2039);
            // Without a class token the category is 2; otherwise the token id minus 1038 indexes
            // the table, so id 1040 gives index 2 and category 3.
            int category = (tagClass == null) ? 2 : new int[] { 0, 1, 3 }[tagClass.getChildAt(0).getId() - 1038];
            Node tagging = child(node, 2040);
            MibType tagged = type(child(node, 2019));
            // The tag is implicit only when the tagging node's first token has id 1018; an absent
            // tagging node or another token makes it explicit, so setTag wraps the inner type's
            // existing tag chain. The number must fit an int or parseInt throws.
            tagged.setTag(tagging != null && tagging.getChildAt(0).getId() == 1018,
                             new TypeTag(category, Integer.parseInt(image(child(tag, 1105)))));
            return tagged;
        default:
            // Any other built-in kind becomes an empty SequenceType.
            return new SequenceType(new ArrayList());
        }
    }

    private ArrayList elements(Node list) {
        ArrayList elements = new ArrayList();
        // A null list yields no elements; each element's name is optional and stays null when
        // absent.
        ArrayList nodes = (list == null) ? new ArrayList() : children(list, 2043);
        for (int i = 0; i < nodes.size(); i++) {
            Node element = (Node) nodes.get(i);
            Node name = child(element, 1104);
            elements.add(new ElementType((name == null) ? null : image(name), type(child(element, 2019))));
        }
        return elements;
    }

    private ArrayList namedNumbers(Node node) {
        ArrayList bindings = new ArrayList();
        ArrayList numbers = children(node, 2047);
        for (int i = 0; i < numbers.size(); i++) {
            Node number = (Node) numbers.get(i);
            Node value = child(number, 2048).getChildAt(0);
            // Each named number becomes a ValueSymbol with neither module nor type; its value is a
            // reference when written as a name (2067), otherwise a built-in value.
            bindings.add(new ValueSymbol(location(number), null, image(number.getChildAt(0)), null,
                                       (value.getId() == 2067) ? reference(value) : builtinValue(value)));
        }
        return bindings;
    }

    // Constraints (production 2049 and its parts), alternatives joined by CompositeConstraint

    private Constraint constraint(Node node) {
        // Callers pass either the refinement wrapper (2045) or the constraint node (2049) itself;
        // both end up at 2049.
        if (node != null && node.getId() == 2045) {
            node = child(node, 2049);
        }
        if (node == null) {
            // No refinement, or no constraint inside it, means no constraint at all.
            return null;
        }
        Constraint result = null;
        // Alternatives are folded from the left: parts A, B and C give Composite(Composite(A, B),
        // C). Parts that are neither a range (2052) nor a size (2056) are skipped.
        for (int i = 0; i < node.getChildCount(); i++) {
            Node part = node.getChildAt(i);
            Constraint alternative = null;
            if (part.getId() == 2050) {
                // A 2050 node only wraps the real part.
                part = part.getChildAt(0);
            }
            if (part.getId() == 2052) {
                alternative = range(part);
            } else if (part.getId() == 2056) {
                // The size's own constraint is read recursively from its 2051 child.
                alternative = new SizeConstraint(location(part), constraint(child(part, 2051)));
            }
            if (alternative != null) {
                result = (result == null) ? alternative : new CompositeConstraint(result, alternative);
            }
        }
        return result;
    }

    private Constraint range(Node node) {
        MibValue lower = bound(node.getChildAt(0));
        Node upper = child(node, 2053);
        // Without an upper part the range is a single value.
        if (upper == null) {
            return new ValueConstraint(location(node), lower);
        }
        // Strictness comes from the upper part's token layout: the lower end is strict when its
        // first child is token 1013, the upper end when its second-to-last child is.
        boolean lowerStrict = upper.getChildAt(0).getId() == 1013;
        boolean upperStrict = upper.getChildAt(upper.getChildCount() - 2).getId() == 1013;
        return new ValueRangeConstraint(location(node), lower, lowerStrict,
                                    bound(child(upper, 2055)), upperStrict);
    }

    /** A range end point: a value, or null for MIN and MAX. */
    private MibValue bound(Node node) {
        Node value = child(node, 2066);
        // Absence of a 2066 child is what makes the end open.
        return (value == null) ? null : value(value);
    }

    // Values (production 2066)

    private MibValue value(Node node) {
        node = node.getChildAt(0);
        if (node.getId() == 2067) {
            // A named value stays unresolved, as a ValueReference tied to the current scope.
            return reference(node);
        }
        // Built-in values are one level further down.
        return builtinValue(node.getChildAt(0));
    }

    private MibValue reference(Node node) {
        return new ValueReference(location(node), scope, image(child(node, 1104)));
    }

    private MibValue builtinValue(Node node) {
        // The value's token is taken as the last child, which leaves room for a leading sign.
        Node token = node.getChildAt(node.getChildCount() - 1);
        switch (node.getId()) {
        case 2069:
            return NullValue.INSTANCE;
        case 2070:
            // The token's image is kept whole, without removing any quotes.
            return new TextNode(image(token));
        case 2071:
            // Token id 1059 gives positive infinity, any other token negative infinity.
            return new NumericValue(Float.valueOf(token.getId() == 1059
                ? Float.POSITIVE_INFINITY : Float.NEGATIVE_INFINITY));
        case 2072:
            // More than one child means a sign precedes the digits, so the number is negated:
            // children [sign, 42] give Integer -42.
            return new NumericValue(number(new BigInteger(image(token)), node.getChildCount() > 1));
        case 2073:
            // The leading "0" keeps BigInteger from failing when nothing stands between the quotes
            // and does not change any other value; the digits are read in radix 2.
            return new PaddedBinaryValue(number(new BigInteger("0" + quoted(image(token)), 2), false));
        case 2074:
            // Same as the binary case, with radix 16.
            return new HexLiteral(number(new BigInteger("0" + quoted(image(token)), 16), false));
        case 2075:
            // Doubled quotes inside the text collapse to one.
            return new TextNode(quoted(image(token)).replaceAll("\"\"", "\""));
        default:
            // Anything else is an OID value.
            return oid(node.getChildAt(0));
        }
    }

    private static Number number(BigInteger value, boolean negative) {
        if (negative) {
            value = value.negate();
        }
        // Picks the narrowest type. bitLength ignores the sign, so -2147483648 (bitLength 31)
        // stays an Integer while 2147483648 (bitLength 32) becomes a Long, and values of 64 bits
        // or more remain BigInteger.
        if (value.bitLength() < 32) {
            return Integer.valueOf(value.intValue());
        }
        return (value.bitLength() < 64) ? (Number) Long.valueOf(value.longValue()) : value;
    }

    /** The text between the quotes of a string token. */
    private static String quoted(String image) {
        // Cuts from after the opening quote to the last occurrence of that quote character,
        // dropping any suffix: "'0101'B" gives "0101".
        return image.substring(1, image.lastIndexOf(image.charAt(0)));
    }

    /** An OID value (production 2079): its components, each a name, a number or both. */
    private MibValue oid(Node node) {
        // Each component is stored as {name, number}; either may be null, but never both, given
        // the three cases below.
        ArrayList components = new ArrayList();
        ArrayList nodes = children(node, 2080);
        for (int i = 0; i < nodes.size(); i++) {
            Node component = child((Node) nodes.get(i), 2081).getChildAt(0);
            String name = null;
            String number = null;
            if (component.getId() == 1105) {
                // A bare number, with no name.
                number = image(component);
            } else if (component.getId() == 1104) {
                name = image(component);
            } else {
                // Name with a number: the name is child 0 and the arc child 2; an arc that is not
                // a number token leaves the number null.
                name = image(component.getChildAt(0));
                Node arc = component.getChildAt(2);
                number = (arc.getId() == 1105) ? image(arc) : null;
            }
            components.add(new String[] { name, number });
        }
        // Captures the current scope, so a named first component is looked up in this module's
        // chain.
        return new OidValue(location(node), scope, manager, components);
    }

    // SMI macros (production 2083)

    private MibType macro(Node node) {
        // Clauses common to the macros are read first; each is null when absent.
        String description = text(child(node, 2098));
        String reference = text(child(node, 2101));
        TokenKind status = status(child(node, 2100));
        switch (node.getId()) {
        case 2085:
            ArrayList revisions = new ArrayList();
            ArrayList nodes = children(node, 2099);
            for (int i = 0; i < nodes.size(); i++) {
                Node revision = (Node) nodes.get(i);
                // Each revision pairs its value with the quoted text at child 3.
                revisions.add(new ModuleRevision(value(child(revision, 2066)),
                                              quoted(image(revision.getChildAt(3)))));
            }
            return new ModuleIdentity(text(child(node, 2095)), text(child(node, 2096)),
                                        text(child(node, 2097)), description, revisions);
        case 2087:
            return objectType(node, status, description, reference);
        case 2088:
            return new NotificationType(values(child(node, 2110)), status, description, reference);
        case 2089:
            // The enterprise value sits inside 2112; the variables come from 2113.
            return new TrapType(value(child(child(node, 2112), 2066)), values(child(node, 2113)),
                                     description, reference);
        case 2090:
            return new TextualConvention(text(child(node, 2114)), status, description, reference,
                                          type(child(child(node, 2102), 2019)));
        default:
            // Any other macro kind becomes an ObjectIdentity, keeping only status, description and
            // reference.
            return new ObjectIdentity(status, description, reference);
        }
    }

    private MibType objectType(Node node, TokenKind status, String description, String reference) {
        Node accessNode = child(node, 2104);
        String access = image(accessNode.getChildAt(1));
        MibAccess kind = null;
        // Matches by exact text with no early exit; each keyword appears once, so at most one kind
        // is found.
        for (int i = 0; i < ACCESS.length; i++) {
            if (ACCESS[i].equals(access)) {
                kind = ACCESS_KINDS[i];
            }
        }
        // An unknown keyword is logged and the ObjectType is still built, with a null access.
        if (kind == null) {
            log.addError(location(accessNode), "invalid access: " + access);
        }
        ArrayList index = new ArrayList();
        MibValue augments = null;
        Node indexPart = child(node, 2105);
        // An index part holding an index list (2106) fills index; one without it is read as a
        // single value and stored as augments.
        if (indexPart != null && child(indexPart, 2106) != null) {
            ArrayList elements = children(child(indexPart, 2106), 2107);
            for (int i = 0; i < elements.size(); i++) {
                Node element = (Node) elements.get(i);
                Node value = child(element, 2066);
                // An element with a value becomes a ChainStep whose flag is true when token 1086
                // is present; an element without one is read as a type.
                index.add((value != null)
                    ? new ChainStep(child(element, 1086) != null, value(value), null)
                    : new ChainStep(false, null, type(element)));
            }
        } else if (indexPart != null) {
            augments = value(child(indexPart, 2066));
        }
        Node defaultValue = child(node, 2109);
        // The default value is optional and stays null when its clause is absent.
        return new ObjectType(type(child(child(node, 2102), 2019)), text(child(node, 2103)), kind,
                             status, description, reference, index, augments,
                             (defaultValue == null) ? null : value(child(defaultValue, 2066)));
    }

    /** The values of an OBJECTS, VARIABLES or NOTIFICATIONS list. */
    private ArrayList values(Node node) {
        ArrayList values = new ArrayList();
        // A missing list gives an empty result.
        ArrayList nodes = (node == null) ? new ArrayList() : children(child(node, 2111), 2066);
        for (int i = 0; i < nodes.size(); i++) {
            values.add(value((Node) nodes.get(i)));
        }
        return values;
    }

    private TokenKind status(Node node) {
        if (node == null) {
            return null;
        }
        // The keyword is child 1 of the clause.
        String status = image(node.getChildAt(1));
        for (int i = 0; i < STATUS.length; i++) {
            if (STATUS[i].equals(status)) {
                return STATUS_KINDS[i];
            }
        }
        // An unknown status is logged and then treated as absent.
        log.addError(location(node), "invalid status: " + status);
        return null;
    }

    /** The quoted text of a clause such as DESCRIPTION, or null without the clause. */
    private static String text(Node clause) {
        // Takes child 1 of the clause, strips its quotes and collapses doubled quotes.
        return (clause == null) ? null : quoted(image(clause.getChildAt(1))).replaceAll("\"\"", "\"");
    }

    // Tree helpers

    private FileLineReader location(Node node) {
        // Locations use the node's start line and column within this analyzer's file.
        return new FileLineReader(file, node.getStartLine(), node.getStartColumn());
    }

    /** The text of a token, or of the first token of a production. */
    private static String image(Node node) {
        // Follows first children down to a token, so a production yields the text of its first
        // token.
        while (!(node instanceof Token)) {
            node = node.getChildAt(0);
        }
        return ((Token) node).getImage();
    }

    private static Node child(Node node, int id) {
        // Only direct children are searched; the first match wins, and the result is null if none
        // matches.
        for (int i = 0; i < node.getChildCount(); i++) {
            if (node.getChildAt(i).getId() == id) {
                return node.getChildAt(i);
            }
        }
        return null;
    }

    private static ArrayList children(Node node, int id) {
        ArrayList list = new ArrayList();
        // All direct children with that id, in order; deeper nodes are not searched.
        for (int i = 0; i < node.getChildCount(); i++) {
            if (node.getChildAt(i).getId() == id) {
                list.add(node.getChildAt(i));
            }
        }
        return list;
    }

    private static ArrayList names(Node list, int id) {
        ArrayList names = new ArrayList();
        ArrayList nodes = children(list, id);
        for (int i = 0; i < nodes.size(); i++) {
            // Each name is the text of the first token under a matching child.
            names.add(image(((Node) nodes.get(i)).getChildAt(0)));
        }
        return names;
    }

    /**
     * A value given by the name of a value symbol: a named number of the type it is given
     * for, or a symbol of the module or its imports.
     */
    static class ValueReference extends MibValue {
        FileLineReader location;
        Matchable scope;

        ValueReference(FileLineReader location, Matchable scope, String name) {
            super(name);
            this.location = location;
            this.scope = scope;
        }

        /**
         * Looks the name up first among the given type's named values through an
         * UnwrappingResolver, then in the scope captured when the reference was made. A value that
         * is itself a reference is evaluated again with no type, so a chain of names resolves down
         * to a concrete value; a missing or non-value symbol gives an undefined-value
         * FilterException.
         */
        public MibValue evaluate(Context context, MibType type) throws FilterException {
            MibSymbol symbol = (type == null) ? null : new UnwrappingResolver(type).resolve(getName(), false);
            if (symbol == null) {
                symbol = scope.resolve(getName(), false);
            }
            if (!(symbol instanceof ValueSymbol)) {
                throw new FilterException(location, "undefined value: " + getName());
            }
            MibValue value = ((ValueSymbol) symbol).getMibValue();
            if (value instanceof ValueReference) {
                value = value.evaluate(context, null);
            }
            if (value == null) {
                throw new FilterException(location, "undefined value: " + getName());
            }
            return value;
        }

        public MibValue copy() {
            // Returns this same instance rather than a copy.
            return this;
        }

        public Object getValue() {
            // Holds no value of its own until evaluated.
            return null;
        }

        /**
         * Ordered by name text, through toString.
         */
        public int compareTo(Object obj) {
            return toString().compareTo(obj.toString());
        }

        public String toString() {
            return getName();
        }
    }

    /**
     * An OID value before its names are resolved. It evaluates to the OID tree node it names,
     * or, for a BITS type, to the text of the bits it lists.
     */
    static class OidValue extends ValueReference {
        private MibManager manager;
        private ArrayList components;
        /**
         * Set while this OID is being resolved, to catch a path that leads back to it.
         */
        private boolean evaluating = false;

        OidValue(FileLineReader location, Matchable scope, MibManager manager, ArrayList components) {
            // No single name; toString gives the component text used in messages.
            super(location, scope, null);
            this.manager = manager;
            this.components = components;
        }

        public MibValue evaluate(Context context, MibType type) throws FilterException {
            // For a type built as IntegerType, as BITS is, the components come back as text: {a,
            // b} without numbers gives "{ a b }".
            if (type instanceof IntegerType) {
                return new TextNode(toString());
            }
            // Reaching this OID again while it is still being resolved means a cycle.
            if (evaluating) {
                throw new FilterException(location, "circular OID: " + this);
            }
            evaluating = true;
            try {
                return node(context);
            } finally {
                // Reset in finally, so a failed attempt does not block later evaluations.
                evaluating = false;
            }
        }

        /**
         * Walks the components left to right. For { iso(1) 3 } the first number picks or creates
         * root 1 through getRootNode, then getChild(3, null) descends. For { iso 3 } the name iso
         * has no number, so it is looked up through the scope, where the manager's built-in iso
         * symbol holds root node 1. A later component with a name but no number is an error.
         */
        private CompositeNode node(Context context) throws FilterException {
            CompositeNode node = null;
            for (int i = 0; i < components.size(); i++) {
                String[] component = (String[]) components.get(i);
                if (component[1] != null) {
                    long number = Long.parseLong(component[1]);
                    node = (node == null) ? manager.getRootNode(number, component[0])
                        : node.getChild(number, component[0]);
                } else if (i == 0) {
                    MibValue value = new ValueReference(location, scope, component[0]).evaluate(context, null);
                    if (!(value instanceof CompositeNode)) {
                        throw new FilterException(location, "not an OID: " + component[0]);
                    }
                    node = (CompositeNode) value;
                } else {
                    throw new FilterException(location, "OID component without a number: " + component[0]);
                }
            }
            // No components at all leaves node null.
            if (node == null) {
                throw new FilterException(location, "empty OID");
            }
            return node;
        }

        public String toString() {
            StringBuffer text = new StringBuffer("{");
            for (int i = 0; i < components.size(); i++) {
                String[] component = (String[]) components.get(i);
                // Each component shows its name when it has one, else its number.
                text.append(' ').append((component[0] == null) ? component[1] : component[0]);
            }
            return text.append(" }").toString();
        }
    }
}
