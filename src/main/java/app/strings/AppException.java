package app.strings;

/**
 * Base of the app's message exceptions: carries a message only.
 */
public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
