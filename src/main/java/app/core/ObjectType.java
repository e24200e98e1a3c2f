/*
 * Holds the clauses of one OBJECT-TYPE definition. evaluate resolves the syntax, index steps,
 * augments and default value in place and returns this same instance. The accessors then expose
 * the resolved syntax, the access, the description and the index.
 */
package app.core;

import java.util.ArrayList;

/**
 * The OBJECT-TYPE macro type: the syntax, units, access, status, description, reference,
 * INDEX elements (ChainSteps) or AUGMENTS entry, and default value of a MIB object.
 */
public class ObjectType extends MibType {
    private MibType syntax;
    private String units;
    private MibAccess access;
    private TokenKind status;
    private String description;
    private String reference;
    private ArrayList index;
    private MibValue augments;
    private MibValue defaultValue;

    public ObjectType(MibType syntax, String units, MibAccess access, TokenKind status,
                     String description, String reference, ArrayList index,
                     MibValue augments, MibValue defaultValue) {
        super(StringDecoder.decode(""), false);
        this.syntax = syntax;
        this.units = units;
        this.access = access;
        this.status = status;
        this.description = description;
        this.reference = reference;
        // A null INDEX becomes an empty list, so the loop in evaluate and callers of getIndex
        // never meet null.
        this.index = (index == null) ? new ArrayList() : index;
        this.augments = augments;
        this.defaultValue = defaultValue;
    }

    public MibType evaluate(MibSymbol symbol, Context context) throws FilterException {
        // The syntax is resolved first because the default value at the end is evaluated against
        // the resolved syntax.
        syntax = syntax.evaluate(symbol, context);
        for (int i = 0; i < index.size(); i++) {
            ((ChainStep) index.get(i)).evaluate(symbol, context);
        }
        if (augments != null) {
            augments = augments.evaluate(context, null);
        }
        if (defaultValue != null) {
            defaultValue = defaultValue.evaluate(context, syntax);
        }
        return this;
    }

    /**
     * Only CompositeNode values are accepted; any other value, null included, is rejected.
     */
    public boolean accepts(MibValue value) {
        return value instanceof CompositeNode;
    }

    /** The syntax. */
    public MibType getSyntax() {
        return syntax;
    }

    /** The access. */
    public MibAccess getAccess() {
        return access;
    }

    public String getDescription() {
        return description;
    }

    /** The INDEX elements. */
    public ArrayList getIndex() {
        return index;
    }
}
