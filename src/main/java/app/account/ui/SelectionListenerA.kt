/*
 * Adapts a no-argument action into an ErrorEvent listener: invoke hands the event to
 * handleSelection, which ignores it and runs the action.
 */
package app.account.ui

import model3.AccountEvent

class SelectionListenerA(
    private val action: () -> Unit
) : (AccountEvent.ErrorEvent) -> Unit {
    fun handleSelection(dest: AccountEvent.ErrorEvent) {
        action()
    }

    override fun invoke(dest: AccountEvent.ErrorEvent) {
        handleSelection(dest)
    }
}
