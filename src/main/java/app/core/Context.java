/*
 * Collects errors and warnings in the order they are added, each with an optional location, and
 * prints them all along with their source lines. Only addError raises the error count, so
 * getErrorCount can be zero while count is not.
 */
package app.core;

import java.io.PrintStream;
import java.util.ArrayList;

/**
 * The log of a MIB load: errors and warnings with their file and line.
 */
public class Context {
    private ArrayList entries = new ArrayList();
    private int errorCount = 0;

    public void addError(FileLineReader location, String message) {
        entries.add(new Entry(location, true, message));
        errorCount++;
    }

    public void addWarning(FileLineReader location, String message) {
        entries.add(new Entry(location, false, message));
    }

    public int getErrorCount() {
        return errorCount;
    }

    /** The number of entries, errors and warnings. */
    public int count() {
        return entries.size();
    }

    public void print(PrintStream out) {
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = (Entry) entries.get(i);
            FileLineReader location = entry.location;
            // A location without a file prints no prefix. A line of zero or less drops the
            // line:column part, so output reads like "a.mib:12:5: error: msg" or "a.mib: warning:
            // msg".
            if (location != null && location.getFile() != null) {
                out.print(location.getFile() + ":");
                if (location.getLine() > 0) {
                    out.print(location.getLine() + ":" + location.getColumn() + ":");
                }
                out.print(" ");
            }
            out.println((entry.error ? "error: " : "warning: ") + entry.message);
            // The source line is printed under the message only when the location yields one.
            String line = (location == null) ? null : location.readLine();
            if (line != null) {
                out.println(line);
            }
        }
    }

    private static class Entry {
        FileLineReader location;
        boolean error;
        String message;

        Entry(FileLineReader location, boolean error, String message) {
            this.location = location;
            this.error = error;
            this.message = message;
        }
    }
}
