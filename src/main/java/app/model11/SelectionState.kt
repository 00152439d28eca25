/*
 * Account type plus index, count, offset and length, with no range checks.
 */
package app.model11

import app.account6.AccountConfig

data class SelectionState(
    val kind: AccountConfig.AccountType,
    val index: Int,
    val count: Int,
    val offset: Int,
    val length: Int
)
