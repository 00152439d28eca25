/*
 * Converts an AccountNameCheckResult into a NameCheckResult and translates its nested account-type
 * and result-type values through the two helper mappers below. mapContact needs message,
 * allowToAuthorize and resultType to be present, and throws IllegalArgumentException with an
 * ErrorFormatter message when any of them is null. accountTypeSuggestion is optional and leaves
 * details null when it is absent. Custom values that neither helper recognises are logged and
 * become UNKNOWN, so they do not make the mapping fail.
 */
package app.mapping8

import app.account3.AccountType
import app.account3.NameCheckResult
import app.account3.NameMatchResult
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.AccountNameCheckResult
import app.strings.StringLookup

object ContactMapper {

    /**
     * Named arguments are evaluated in the order they are written. So if message and resultType
     * are both null, the exception reports message, and mapChannelType has already run for any
     * suggestion. accountActive, municipality and nameSuggestion pass through unchanged.
     */
    fun mapContact(result: AccountNameCheckResult): NameCheckResult {
        return NameCheckResult(
            details = result.accountTypeSuggestion?.let { mapChannelType(it) },
            payeeName = result.message
                ?: throw IllegalArgumentException(
                    ErrorFormatter.formatError(AccountNameCheckResult::class, StringLookup.decode(32429)).toString()
                ),
            suggestedName = result.nameSuggestion,
            accepted = result.allowToAuthorize
                ?: throw IllegalArgumentException(
                    ErrorFormatter.formatError(AccountNameCheckResult::class, StringLookup.decode(32428)).toString()
                ),
            status = mapVerificationStatus(
                result.resultType
                    ?: throw IllegalArgumentException(
                        ErrorFormatter.formatError(AccountNameCheckResult::class, StringLookup.decode(32427)).toString()
                    )
            ),
            confirmed = result.accountActive,
            reason = result.municipality
        )
    }

    /**
     * The two known account types map directly. A CustomAccountType carries its unrecognised raw
     * value, which is logged before the mapper falls back to AccountType.UNKNOWN.
     */
    fun mapChannelType(type: AccountNameCheckResult.AccountType): AccountType {
        return when (type) {
            AccountNameCheckResult.AccountType.PersonalAccountType -> AccountType.PERSONAL
            AccountNameCheckResult.AccountType.BusinessAccountType -> AccountType.BUSINESS
            is AccountNameCheckResult.AccountType.CustomAccountType -> {
                AppLog.logger.log(
                    ErrorFormatter.formatSimpleError(AccountNameCheckResult.AccountType::class, type.value)
                )
                AccountType.UNKNOWN
            }
        }
    }

    /**
     * SeventhResultType, EighthResultType and every CustomResultType all become
     * NameMatchResult.UNKNOWN, but only the custom case is logged. For example, a CustomResultType
     * holding "X" logs the formatted error for "X" and returns UNKNOWN.
     */
    fun mapVerificationStatus(status: AccountNameCheckResult.ResultType): NameMatchResult {
        return when (status) {
            AccountNameCheckResult.ResultType.FirstResultType -> NameMatchResult.MATCHING
            AccountNameCheckResult.ResultType.SecondResultType -> NameMatchResult.NOT_MATCHING
            AccountNameCheckResult.ResultType.ThirdResultType -> NameMatchResult.MISTYPE
            AccountNameCheckResult.ResultType.FourthResultType -> NameMatchResult.NAME_TOO_SHORT
            AccountNameCheckResult.ResultType.FifthResultType -> NameMatchResult.NAME_TOO_LONG
            AccountNameCheckResult.ResultType.SixthResultType -> NameMatchResult.COULD_NOT_MATCH
            AccountNameCheckResult.ResultType.SeventhResultType,
            AccountNameCheckResult.ResultType.EighthResultType -> NameMatchResult.UNKNOWN
            is AccountNameCheckResult.ResultType.CustomResultType -> {
                AppLog.logger.log(
                    ErrorFormatter.formatSimpleError(AccountNameCheckResult.ResultType::class, status.value)
                )
                NameMatchResult.UNKNOWN
            }
        }
    }
}
