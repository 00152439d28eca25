package app.strings;

/**
 * Listener that {@link SessionHolder} registers with native code, which calls it back.
 */
public interface ResultListener {
}
