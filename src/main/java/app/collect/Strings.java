/*
 * Keeps a logger and a Holder; isNullOrEmpty is true for null or zero-length strings.
 */
package app.collect;

import java.util.logging.Logger;

public abstract class Strings {
    private static final Logger LOGGER = Logger.getLogger(Strings.class.getName());

    private static final Holder holder = new Holder(null);

    static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }
}
