package app.dialogs4

import model3.AccountEvent

/**
 * Default no-op error handler.
 *
 * Using an object instance avoids recreating a new lambda on every recomposition.
 */
object NoOpEventHandler : (AccountEvent.ErrorEvent) -> Unit {

    /**
     * The event is ignored, so errors reported here change nothing.
     */
    override fun invoke(event: AccountEvent.ErrorEvent) = Unit
}
