/*
 * Maps an account category from the response model to an AccountType, one fixed type per known
 * value, while a custom value is reported and becomes UNKNOWN instead of throwing.
 */
package app.mapping14

import app.account6.AccountType
import app.model10.Label11 as AccountCategory
import endpoint.formatSimpleError
import logging.AppLogger

internal fun AccountCategory.toAccountKind(): AccountType =
    when (this) {
        AccountCategory.ValueA -> AccountType.CURRENT_ACCOUNT
        AccountCategory.ValueC -> AccountType.FIXED_TERM_ACCOUNT
        AccountCategory.ValueD -> AccountType.INVESTMENT_ACCOUNT
        AccountCategory.ValueE -> AccountType.LENDING_ACCOUNT
        AccountCategory.ValueF -> AccountType.SAVINGS_ACCOUNT
        is AccountCategory.CustomValue -> {
            // Logging the raw value records each unmatched category, and the caller still receives
            // a usable type.
            AppLogger.reportMessage(
                formatSimpleError(
                    type = AccountCategory::class,
                    value = value
                )
            )
            AccountType.UNKNOWN
        }
    }

/** The account kind mapper above under the name its callers use. */
internal object AccountKindMappers {
    fun toAccountKind(category: AccountCategory): AccountType = category.toAccountKind()
}
