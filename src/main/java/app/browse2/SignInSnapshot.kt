/*
 * Immutable pair of an optional consent request and an enabled flag, where copyWith builds a new
 * snapshot with either field replaced.
 */
package app.browse2

import app.payments.ConsentRequest

data class SignInSnapshot(
    val account: ConsentRequest? = null,
    val enabled: Boolean = false,
) {
    fun copyWith(account: ConsentRequest? = this.account, enabled: Boolean = this.enabled) = SignInSnapshot(account, enabled)
}
