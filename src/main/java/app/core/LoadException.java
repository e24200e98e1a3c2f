/*
 * An exception whose message is the full printed text of a Context report, with the report kept
 * for callers.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * A MIB that could not be loaded; its log tells why.
 */
public class LoadException extends Exception {
    private Context report;

    public LoadException(Context report) {
        // The call to super must come first, so the message is built by a static helper before
        // report is set.
        super(toText(report));
        this.report = report;
    }

    private static String toText(Context report) {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        report.print(new PrintStream(text));
        return text.toString();
    }

    public Context getReport() {
        return report;
    }

    public Throwable getError() {
        return this;
    }
}
