/*
 * Provides an error-event callback whose handler does nothing, discarding every event.
 */
package app.cache.screen

import model3.AccountEvent

object NoOpResultLambda : (AccountEvent.ErrorEvent) -> Unit {
    override fun invoke(p1: AccountEvent.ErrorEvent) {
        handleResult(p1)
    }

    private fun handleResult(it: AccountEvent.ErrorEvent) {}
}
