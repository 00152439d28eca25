/*
 * ReportException subtype that adds nothing beyond the message constructor.
 */
package app.strings;

public class WarningException extends ReportException {
	public WarningException(String msg) {
		super(msg);
	}
}
