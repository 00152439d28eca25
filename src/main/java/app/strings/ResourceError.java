/*
 * A ReportException subtype whose only constructor forwards its message text unchanged.
 */
package app.strings;

public class ResourceError extends ReportException {
    public ResourceError(String text) {
        super(text);
    }
}
