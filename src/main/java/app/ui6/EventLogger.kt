package app.ui6

import model3.AccountEvent

/**
 * Receives account error events to log them: [Subscriber] for the hosts that hand the event on by
 * its name.
 */
interface EventLogger : Subscriber {
    override fun logEvent(event: AccountEvent.ErrorEvent)
}
