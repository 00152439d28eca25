package app.strings;

/**
 * Base of the report exceptions: carries a message only.
 */
public class ReportException extends Exception {
	public ReportException(String msg) {
		super(msg);
	}
}
