package app.core;

/**
 * A named element of a SEQUENCE or CHOICE type.
 */
public class ChildHandler {
    private String name;
    private AccessFlags type;

    public ChildHandler(String name, AccessFlags type) {
        this.name = name;
        this.type = type;
    }

    public void handle(FilterBase symbol, Context context) throws FilterException {
        type = type.evaluate(symbol, context);
    }

    public String getName() {
        return name;
    }

    public AccessFlags getType() {
        return type;
    }

    public String toString() {
        return name + " " + type;
    }
}
