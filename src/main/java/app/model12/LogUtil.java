/*
 * Holds a package-private test for null or empty strings.
 */
package app.model12;

import java.util.logging.Logger;

public abstract class LogUtil {
	private static final Logger logger = Logger.getLogger(LogUtil.class.getName());
	private static final EmptyOptions emptyOptions = new EmptyOptions(null);

	/**
	 * A single space is neither null nor empty, so " " returns false.
	 */
	static boolean isNullOrEmpty(String charSequence) {
		return charSequence == null || charSequence.isEmpty();
	}
}
