/*
 * Copies an ItemHeader's key, code and title into a Contact, formats its kind as the address and
 * passes the kind's branch code and BIC; other Contact fields are not passed.
 */
package mapping.dto

import app.model10.Contact
import app.settings6.ItemHeader
import converters.AmountMapper

/**
 * Maps an [ItemHeader] to a [Contact].
 */
internal object RequestMapper {
    fun toRemoteRequest(domain: ItemHeader): Contact {
        return Contact(
            code = domain.key,
            address = AmountMapper.format(domain.kind),
            bankCode = domain.kind.bankBranchCode,
            bic = domain.kind.bic,
            bankAccountHolder = domain.code,
            city = domain.title
        )
    }
}
