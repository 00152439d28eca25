package app.mapping8

import app.account3.PayeeRequest
import app.model10.Transfer2
import conversion.AmountMapper
import conversion.DateConverter

object AddressMapper {

    /**
     * Maps one transfer to one payee request. An exception from either converter propagates, and
     * no request is built.
     */
    fun mapAddress(transfer: Transfer2): PayeeRequest {
        return PayeeRequest(
            paymentId = transfer.paymentId,
            counterAccount = transfer.name,
            ourAccount = AmountMapper.map(transfer.account),
            targetName = transfer.counterName,
            targetAccount = AmountMapper.map(transfer.counterAccount),
            slotInfo = DateConverter.convert(transfer.amount)
        )
    }
}
