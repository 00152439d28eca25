package callbacks

import account.AccountEvent

/**
 * Receives changes of the user's session: a changed account policy and the end of the session.
 */
interface SessionCallbacks {
    fun onSessionChanged(account: AccountEvent)

    fun onLogout()
}
