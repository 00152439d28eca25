/*
 * Maps each known API account category to its AccountType. An unrecognized category is not an
 * error: its raw value is reported through AppLogger and the mapping falls back to UNKNOWN.
 * AccountKindMappers offers the same conversion as a plain function that takes the category as an
 * argument.
 */
package app.mapping14

import app.account6.AccountType
import api.AccountCategory
import endpoint.formatSimpleError
import logging.AppLogger

internal fun AccountCategory.toAccountKind(): AccountType =
    when (this) {
        AccountCategory.Current -> AccountType.CURRENT_ACCOUNT
        AccountCategory.FixedTerm -> AccountType.FIXED_TERM_ACCOUNT
        AccountCategory.Investment -> AccountType.INVESTMENT_ACCOUNT
        AccountCategory.Lending -> AccountType.LENDING_ACCOUNT
        AccountCategory.Savings -> AccountType.SAVINGS_ACCOUNT
        is AccountCategory.Unrecognized -> {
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
