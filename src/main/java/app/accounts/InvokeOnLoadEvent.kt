/*
 * Adapts a no-argument callback into an ErrorEvent handler, ignoring the event itself.
 */
package app.accounts

import model3.AccountEvent

internal class InvokeOnLoadEvent(
    private val callback: () -> Unit
) : (AccountEvent.ErrorEvent) -> Unit {
    override fun invoke(event: AccountEvent.ErrorEvent) {
        callback()
    }
}
