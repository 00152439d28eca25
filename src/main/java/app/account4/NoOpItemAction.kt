package app.account4

import model3.AccountEvent

// Error actions are ignored on this screen
internal object NoOpItemAction {
    /**
     * Shaped to be passed by reference as ErrorContent's action callback.
     */
    fun handleAction(event: AccountEvent.ErrorEvent) = Unit
}
