/*
 * Wraps an action as a no-argument function that calls throttler.runThrottled with it.
 */
package app.account.ui

import app.ui.util.Throttler

internal class ForwardingLambda7(
    private val throttler: Throttler,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        throttler.runThrottled(action)
    }
}
