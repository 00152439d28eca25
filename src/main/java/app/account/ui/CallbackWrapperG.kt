/*
 * Wraps an action as a no-argument function; each call goes through throttler.runThrottled instead
 * of running the action directly.
 */
package app.account.ui

import app.ui.util.Throttler

class CallbackWrapperG(
    private val throttler: Throttler,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        throttler.runThrottled(action)
    }
}
