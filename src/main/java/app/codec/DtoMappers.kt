/*
 * Converts consent DTOs into ConsentRecord and ConsentLabel values. toSummaries sends each list
 * entry through toDetails, which sends each of its accounts through toItem.
 */
package app.codec

import app.mapper7.AccountMapper
import app.model9.ConsentLabel
import app.model9.ConsentRecord
import app.model10.AccountAccess
import app.model10.ConsentEntry
import app.model10.ConsentList

object DtoMappers {
    /**
     * Each field is copied as-is, except choice, which goes through AccountMapper.toAccessType.
     * Accounts keep their order.
     */
    fun toDetails(dto: ConsentEntry): ConsentRecord = ConsentRecord(
        code = dto.consentId,
        message = dto.tppName,
        choice = AccountMapper.toAccessType(dto.consentType),
        validFrom = dto.approvedAt,
        validUntil = dto.validUntil,
        required = dto.canRevokeConsent,
        items = dto.consentAccounts.map(DtoMappers::toItem),
        version = dto.frequencyPerDay,
    )

    /**
     * An empty consents list gives an empty result.
     */
    fun toSummaries(dto: ConsentList): List<ConsentRecord> = dto.consents.map(DtoMappers::toDetails)
    fun toItem(dto: AccountAccess): ConsentLabel = ConsentLabel(
        title = dto.accountName,
        text = dto.accountNumber,
        enabled = dto.withBalanceAccess,
        optional = dto.withTransactionAccess,
    )
}
