/*
 * Builds a PayeeRequest from one Transfer2, copying its text fields directly and passing both
 * account fields through AmountMapper and the amount through DateConverter.
 */
package app.mapping8

import app.account3.PayeeRequest
import app.model10.Transfer2
import conversion.AmountMapper
import conversion.DateConverter

object AddressMapper {

    fun mapAddress(transfer: Transfer2): PayeeRequest {
        return PayeeRequest(
            name = transfer.paymentId,
            label = transfer.name,
            source = AmountMapper.map(transfer.account),
            reference = transfer.countername,
            target = AmountMapper.map(transfer.counteraccount),
            options = DateConverter.convert(transfer.amount)
        )
    }
}
