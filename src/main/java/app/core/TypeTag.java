package app.core;

/**
 * An ASN.1 tag of a MIB type: its class (0 universal, 1 application, 2 context-specific,
 * 3 private) and number, and the tag it wraps, if any.
 */
public class TypeTag {
    /** INTEGER */
    public static final TypeTag INTEGER = new TypeTag(0, 2);
    /** SEQUENCE */
    public static final TypeTag SEQUENCE = new TypeTag(0, 16);
    /** OBJECT IDENTIFIER */
    public static final TypeTag OBJECT_IDENTIFIER = new TypeTag(0, 6);

    private int category;
    private int number;
    /**
     * The tag this one wraps; null for a plain tag. Only this package can set it.
     */
    private TypeTag next;

    /**
     * The constants use category 0, so INTEGER is universal tag 2.
     */
    public TypeTag(int category, int number) {
        this.category = category;
        this.number = number;
    }

    public int getCategory() {
        return category;
    }

    public int getNumber() {
        return number;
    }

    public TypeTag getNext() {
        return next;
    }

    void setNext(TypeTag next) {
        this.next = next;
    }
}
