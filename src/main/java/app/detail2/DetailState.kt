/*
 * Immutable snapshot of an account's detail screen: destination, account type and edit/enable
 * flags.
 */
package app.detail2

import app.account3.Destination
import app.account6.Account
import app.account6.AccountConfig

data class DetailState(
    val item: Account,
    val route: Destination,
    val mode: AccountConfig.AccountType,
    val editable: Boolean,
    val enabled: Boolean,
)
