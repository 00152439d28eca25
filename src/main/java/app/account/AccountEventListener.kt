package app.account

import model3.AccountEvent

/**
 * Receives a change of the user's session, such as a changed account policy.
 */
interface AccountEventListener {
    fun onSessionChanged(data: AccountEvent)
}
