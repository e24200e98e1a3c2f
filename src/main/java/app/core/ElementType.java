/*
 * Holds an element's name and its MibType; evaluate, once called, swaps in the resolved type.
 */
package app.core;

/**
 * A named element of a SEQUENCE or CHOICE type.
 */
public class ElementType {
    private String name;
    private MibType type;

    public ElementType(String name, MibType type) {
        this.name = name;
        this.type = type;
    }

    public void evaluate(MibSymbol symbol, Context context) throws FilterException {
        // Overwrites the field, so later getType and toString calls see the evaluated type, not
        // the declared one.
        type = type.evaluate(symbol, context);
    }

    public String getName() {
        return name;
    }

    public MibType getType() {
        return type;
    }

    public String toString() {
        return name + " " + type;
    }
}
