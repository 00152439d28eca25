/*
 * Declares one callback that receives an AccountEvent.ErrorEvent to log.
 */
package app.ui6;

import model3.AccountEvent;

public interface Subscriber {
    void logEvent(AccountEvent.ErrorEvent errorEvent);
}
