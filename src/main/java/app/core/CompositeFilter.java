package app.core;

import java.util.ArrayList;

/**
 * Two constraints joined as alternatives: a value matches when it matches either.
 */
public class CompositeFilter implements Visitor {
    private Visitor first;
    private Visitor second;

    public CompositeFilter(Visitor first, Visitor second) {
        this.first = first;
        this.second = second;
    }

    public void visit(MibType type, Context context) throws FilterException {
        first.visit(type, context);
        second.visit(type, context);
    }

    public boolean validate(MibType type) {
        return first.validate(type) && second.validate(type);
    }

    public boolean matches(MibValue value) {
        return first.matches(value) || second.matches(value);
    }

    /** The alternatives, nested ones included, in order. */
    public ArrayList flatten() {
        ArrayList list = new ArrayList();
        add(list, first);
        add(list, second);
        return list;
    }

    private static void add(ArrayList list, Visitor visitor) {
        if (visitor instanceof CompositeFilter) {
            list.addAll(((CompositeFilter) visitor).flatten());
        } else {
            list.add(visitor);
        }
    }

    public String toString() {
        return first + " | " + second;
    }
}
