/*
 * ReportException subtype whose constructor only forwards the message upward.
 */
package app.strings;

public class NoticeException extends ReportException {
	public NoticeException(String msg) {
		super(msg);
	}
}
