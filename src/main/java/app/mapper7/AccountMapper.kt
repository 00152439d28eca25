/*
 * Builds consent responses from request models. toAccountInfo turns a ConsentRequest2 into a
 * FundsResponse with one Settlement per requested account, and toBalanceInfo makes a Notice from a
 * TppConsent. Both resolve the consent option through toAccessType, which maps unrecognised custom
 * options to ConsentType.UNKNOWN after logging them rather than failing.
 */
package app.mapper7

import app.account5.ConsentType
import app.account5.Notice
import app.account5.Response.FundsResponse
import app.account5.Settlement
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.ConsentRequest2
import app.model10.Option3
import app.model10.TppConsent

object AccountMapper {

    fun toAccountInfo(consent: ConsentRequest2): FundsResponse {
        // entries stays null when requestedAccess or its accounts list is missing, whereas items
        // falls back to an empty list when eligibleAccounts is null.
        return FundsResponse(
            label = consent.tppName,
            kind = toAccessType(consent.consentType),
            date = consent.validUntil,
            amount = consent.frequencyPerDay?.toDouble(),
            approved = consent.withBalanceAccess,
            flagged = consent.withTransactionAccess,
            entries = consent.requestedAccess?.accounts
                ?.map { account ->
                    Settlement(
                        reference = TransactionMapper.toAccountEntry(account),
                        mode = AccountTypeResolver.resolveAccountType(
                            consent.requestedAccess!!,
                            account
                        ),
                        phase = toAccessType(consent.consentType)
                    )
                },
            items = consent.eligibleAccounts?.map {
                TransactionMapper.toTransactionEntry(it)
            } ?: emptyList()
        )
    }

    fun toBalanceInfo(consent: TppConsent): Notice {
        return Notice(toAccessType(consent.consentType), consent.tppName)
    }

    fun toAccessType(option: Option3): ConsentType {
        return when (option) {
            Option3.FixedOptionOne -> ConsentType.ACCESS_ACCOUNTS
            Option3.FixedOptionTwo -> ConsentType.CONFIRMATION_OF_FUNDS
            is Option3.CustomOption -> {
                // The log line is written on every call with a custom option, so toAccountInfo
                // logs once for the top-level kind and once more per requested account.
                handleUnknownAccessType(option)
                ConsentType.UNKNOWN
            }
        }
    }

    private fun handleUnknownAccessType(option: Option3.CustomOption) {
        AppLog.logger.log(ErrorFormatter.formatSimpleError(Option3::class, option.value))
    }
}
