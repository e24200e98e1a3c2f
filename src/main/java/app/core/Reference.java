/*
 * Looks up the named type symbol in the scope and makes sure any reference chain behind it is
 * resolved. It then returns an evaluated copy of the symbol's rule, refined by the bindings or the
 * constraint, carrying this reference's tag and with the symbol as its holder.
 */
package app.core;

import java.util.ArrayList;

/**
 * A type given by the name of a type symbol, maybe refined by a constraint or named values.
 * It evaluates to a copy of the symbol's type.
 */
public class Reference extends MibType {
    private FileLineReader location;
    private Matchable scope;
    private Constraint filter;
    private ArrayList bindings;
    private MibSymbol target;

    public Reference(FileLineReader location, Matchable scope, String name, Constraint filter,
                     ArrayList bindings) {
        super(name, false);
        this.location = location;
        this.scope = scope;
        this.filter = filter;
        this.bindings = bindings;
    }

    public MibType evaluate(MibSymbol symbol, Context context) throws FilterException {
        target = scope.resolve(getName(), false);
        // A missing name, or a symbol that is not a TypeSymbol, fails with "undefined type".
        if (!(target instanceof TypeSymbol)) {
            throw new FilterException(location, "undefined type: " + getName());
        }
        TypeSymbol holder = (TypeSymbol) target;
        MibType rule = holder.getRule();
        // When the symbol's rule is itself a reference, directly or as a textual convention's
        // source, the symbol is evaluated first so the rule read below is already resolved.
        if (rule instanceof Reference || (rule instanceof TextualConvention
                && ((TextualConvention) rule).getSource() instanceof Reference)) {
            holder.evaluate(context);
        }
        MibType type = holder.getRule();
        if (type == null) {
            throw new FilterException(location, "undefined type: " + getName());
        }
        try {
            // Bindings take precedence over the constraint; at most one refinement is applied.
            if (bindings != null) {
                type = type.copyWithBindings(bindings);
            } else if (filter != null) {
                type = type.copyWithFilter(filter);
            } else {
                type = type.copy();
            }
        } catch (UnsupportedOperationException e) {
            throw new FilterException(location, "type cannot be refined: " + getName());
        }
        if (getTag() != null) {
            type.setTag(true, getTag());
        }
        type.setHolder(holder);
        return type.evaluate(symbol, context);
    }

    public boolean accepts(MibValue value) {
        return false;
    }

    /** The type symbol, once evaluated. */
    public MibSymbol getTarget() {
        return target;
    }
}
