/*
 * Joins two constraints. Visiting and validation pass both through in order, matching accepts a
 * value that either one matches, and flatten unrolls nested pairs into one flat list.
 */
package app.core;

import java.util.ArrayList;

/**
 * Two constraints joined as alternatives: a value matches when it matches either.
 */
public class CompositeConstraint implements Constraint {
    private Constraint first;
    private Constraint second;

    public CompositeConstraint(Constraint first, Constraint second) {
        this.first = first;
        this.second = second;
    }

    public void visit(MibType type, Context context) throws FilterException {
        // An exception thrown by the first constraint stops the second from being visited.
        first.visit(type, context);
        second.visit(type, context);
    }

    public boolean validate(MibType type) {
        // The second constraint is validated only when the first passes.
        return first.validate(type) && second.validate(type);
    }

    public boolean matches(MibValue value) {
        // The second constraint is tried only when the first does not match.
        return first.matches(value) || second.matches(value);
    }

    /** The alternatives, nested ones included, in order. */
    public ArrayList flatten() {
        ArrayList list = new ArrayList();
        add(list, first);
        add(list, second);
        return list;
    }

    /**
     * Recursing here keeps left-to-right order, so ((a | b) | c) flattens to [a, b, c].
     */
    private static void add(ArrayList list, Constraint constraint) {
        if (constraint instanceof CompositeConstraint) {
            list.addAll(((CompositeConstraint) constraint).flatten());
        } else {
            list.add(constraint);
        }
    }

    public String toString() {
        return first + " | " + second;
    }
}
