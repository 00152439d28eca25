/*
 * Supplies a function object that ignores every account error event.
 */
package app.dialog9

import model3.AccountEvent

object EmptyResultHandler : (AccountEvent.ErrorEvent) -> Unit {
    override fun invoke(event: AccountEvent.ErrorEvent) {}
}
