package app.ui6;

import model3.AccountEvent;

/**
 * Receives account error events to log them.
 */
public interface Subscriber {
    void logEvent(AccountEvent.ErrorEvent errorEvent);

    /** {@link #logEvent} under the name some view models call. */
    default void handle(AccountEvent.ErrorEvent errorEvent) {
        logEvent(errorEvent);
    }

    /** {@link #logEvent} under the name some view models call. */
    default void onEvent(AccountEvent.ErrorEvent errorEvent) {
        logEvent(errorEvent);
    }

    /** {@link #logEvent} under the name the capture view models call. */
    default void handleErrorEvent(AccountEvent.ErrorEvent errorEvent) {
        logEvent(errorEvent);
    }

    /** {@link #logEvent} under the name the questionnaire view models call. */
    default void showError(AccountEvent.ErrorEvent errorEvent) {
        logEvent(errorEvent);
    }

    /** {@link #logEvent} under the name the session view models call. */
    default void onAccountEvent(AccountEvent.ErrorEvent errorEvent) {
        logEvent(errorEvent);
    }
}
