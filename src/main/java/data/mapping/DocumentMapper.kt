/*
 * Converts a PaymentRequest7 into a PaymentRecord by copying fields one to one, turning the amount
 * into a currency amount only when present, and mapping each eligible account through ItemMapper
 * in order.
 */
package data.mapping

import app.model10.PaymentRequest7
import app.payments.PaymentRecord
import converters.toCurrencyAmount

object DocumentMapper {
    fun map(request: PaymentRequest7): PaymentRecord {
        // A null amount gives a null account, and an empty eligibleAccounts list gives an empty
        // items list.
        return PaymentRecord(
            account = request.amount?.toCurrencyAmount(),
            title = request.paymentBeneficiaryName,
            reference = request.description,
            dueDate = request.paymentDate,
            items = request.eligibleAccounts.map { ItemMapper.map(it) },
            recurring = request.willCreateProfileOnConfirm
        )
    }
}
