package util;

/**
 * Argument checks for the load package: each returns its argument when it passes and throws
 * otherwise.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws IllegalArgumentException when {@code text} is null or empty. */
    public static String checkNotEmpty(String text) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException();
        }
        return text;
    }

    /** Throws NullPointerException when {@code value} is null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
