package app.dialogs2

import model3.AccountEvent

/**
 * Listener that ignores error events.
 */
internal object NoOpStateListener : (AccountEvent.ErrorEvent) -> Unit {
    /**
     * Every error event is discarded, so invoking this has no effect.
     */
    override fun invoke(event: AccountEvent.ErrorEvent) = Unit
}
