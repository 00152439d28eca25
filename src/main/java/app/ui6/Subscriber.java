package app.ui6;

import events.AccountEvent;

/**
 * Receives account error events to log them.
 */
public interface Subscriber {
    void logEvent(AccountEvent.ErrorEvent errorEvent);
}
