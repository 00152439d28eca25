/*
 * Converts an AccountBundle into a BatchCheck: the bundle's type becomes a PayeeKind and each
 * named account becomes one Candidate, in order. A custom type is logged and mapped to UNKNOWN
 * instead of failing.
 */
package app.mapping8

import app.account3.BatchCheck
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.AccountBundle
import app.model10.NamedAccount
import app.strings.StringLookup

object PartyDetailsMapper {

    /**
     * An empty accounts list gives a BatchCheck with no entries.
     */
    fun mapBeneficiaries(account: AccountBundle): BatchCheck {
        return BatchCheck(
            kind = mapBeneficiaryType(account.accountType),
            entries = account.accounts.map { mapName(it) }
        )
    }

    /**
     * familyName is required. A null value throws IllegalArgumentException, which aborts the whole
     * mapBeneficiaries call and, through it, ApplicationMapper.mapApplication. middleName may stay
     * null.
     */
    fun mapName(account: NamedAccount): BatchCheck.Candidate {
        return BatchCheck.Candidate(
            givenName = account.name,
            familyName = account.account.familyName ?: throw IllegalArgumentException(
                ErrorFormatter.formatError(NamedAccount::class, StringLookup.decode(32168)).toString()
            ),
            middleName = account.account.middleName
        )
    }

    fun mapBeneficiaryType(type: AccountBundle.AccountType): BatchCheck.PayeeKind {
        return when (type) {
            AccountBundle.AccountType.NewBeneficiary -> BatchCheck.PayeeKind.NEW_BENEFICIARY
            AccountBundle.AccountType.NewNominated -> BatchCheck.PayeeKind.NEW_NOMINATED
            AccountBundle.AccountType.Mixed -> BatchCheck.PayeeKind.MIXED
            is AccountBundle.AccountType.CustomType -> {
                AppLog.logger.log(
                    ErrorFormatter.formatSimpleError(AccountBundle.AccountType::class, type.value)
                )
                BatchCheck.PayeeKind.UNKNOWN
            }
        }
    }
}
