/*
 * Maps the response's account state to AccountStatus; a custom value is logged with its raw text
 * and yields UNKNOWN.
 */
package app.mapping14

import app.account6.AccountStatus
import app.model10.TextValue4 as AccountState
import endpoint.formatSimpleError
import logging.AppLogger

internal fun AccountState.toAccountStatus(): AccountStatus =
    when (this) {
        AccountState.TextValueFirst -> AccountStatus.CLOSED
        AccountState.TextValueSecond -> AccountStatus.CLOSING
        AccountState.TextValueThird -> AccountStatus.ACTIVE
        is AccountState.CustomTextValue -> {
            AppLogger.reportMessage(
                formatSimpleError(
                    type = AccountState::class,
                    value = value
                )
            )
            // Returns UNKNOWN without throwing, so an unmatched state does not fail the caller's
            // mapping.
            AccountStatus.UNKNOWN
        }
    }
