package app.core;

/**
 * An ASN.1 tag of a MIB type: its class (0 universal, 1 application, 2 context-specific,
 * 3 private) and number, and the tag it wraps, if any.
 */
public class AccessMode {
    /** INTEGER */
    public static final AccessMode DEFAULT = new AccessMode(0, 2);
    /** SEQUENCE */
    public static final AccessMode DEFAULT_LEVEL = new AccessMode(0, 16);
    /** OBJECT IDENTIFIER */
    public static final AccessMode EMPTY = new AccessMode(0, 6);

    private int category;
    private int number;
    private AccessMode next;

    public AccessMode(int category, int number) {
        this.category = category;
        this.number = number;
    }

    public int getCategory() {
        return category;
    }

    public int getNumber() {
        return number;
    }

    public AccessMode getNext() {
        return next;
    }

    void setNext(AccessMode next) {
        this.next = next;
    }
}
