/*
 * ReportException subtype that just passes its message to the superclass.
 */
package app.strings;

public class FailureException extends ReportException {
	public FailureException(String msg) {
		super(msg);
	}
}
