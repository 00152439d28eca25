/*
 * AppException subclass whose only constructor hands the message to the superclass.
 */
package app.strings;

public class ErrorMessageException extends AppException {
    public ErrorMessageException(String errorMessage) {
        super(errorMessage);
    }
}
