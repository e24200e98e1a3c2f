/*
 * Holds a revision's date and description; evaluate replaces the date with its value resolved in
 * the context, and toString prints the date, then the description.
 */
package app.core;

/**
 * A REVISION of a MODULE-IDENTITY: its date and description.
 */
public class ModuleRevision {
    private MibValue date;
    private String description;

    public ModuleRevision(MibValue date, String description) {
        this.date = date;
        this.description = description;
    }

    public void evaluate(Context context) throws FilterException {
        date = date.evaluate(context, null);
    }

    public String toString() {
        return date + " " + description;
    }
}
