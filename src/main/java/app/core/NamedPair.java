package app.core;

/**
 * A v3 security protocol and its secret.
 */
public class NamedPair {
    private String first;
    private String second;

    /**
     * Both values are stored as given; null is not rejected.
     */
    public NamedPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
