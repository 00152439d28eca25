package app.browse2

import app.payments.ConsentRequest

/**
 * With defaults, a snapshot has no account and enabled false.
 */
data class SignInSnapshot(
    val account: ConsentRequest? = null,
    val enabled: Boolean = false,
)
