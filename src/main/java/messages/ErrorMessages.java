/*
 * Holds a DataSource and builds shared message constants once per class load. Three constants come
 * from a single looked-up format string, each filled with a different looked-up value, and a
 * StringPair holds two further looked-up strings.
 */
package messages;

import sources.DataSource;

import app.pair.StringPair;

import app.strings.StringLookup;

public class ErrorMessages {
    private final DataSource source;
    public static final String MSG_FORMAT_A;
    public static final String MSG_FORMAT_B;
    static final String MSG_FORMAT_C;
    private static final StringPair reporter;

    public ErrorMessages(DataSource source) {
        this.source = source;
    }

    static {
        // Runs once per class load, before any instance or constant is used.
        reporter = new StringPair(StringLookup.get(25243), StringLookup.get(25244));
        Object[] types = new Object[] { StringLookup.get(25245) };
        String format = StringLookup.get(25246);
        // The same format string is filled with a different single argument for each of the three
        // constants.
        MSG_FORMAT_A = String.format(format, types);
        MSG_FORMAT_B = String.format(format, StringLookup.get(25247));
        MSG_FORMAT_C = String.format(format, StringLookup.get(25248));
    }
}
