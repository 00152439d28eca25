/*
 * Converts a payment request into a payment record, copying its text and date fields and mapping
 * each eligible account through ItemMapper.
 */
package data.mapping

import app.model10.PaymentRequest7
import app.payments.PaymentRecord
import converters.toCurrencyAmount

object DocumentMapper {
    fun map(request: PaymentRequest7): PaymentRecord {
        // A missing amount stays null here instead of failing.
        return PaymentRecord(
            amount = request.amount?.toCurrencyAmount(),
            beneficiaryName = request.beneficiaryName,
            eligibleAccounts = request.eligibleAccounts.map { ItemMapper.map(it) },
            description = request.description,
            paymentDate = request.paymentDate,
            willCreateProfileOnConfirm = request.willCreateProfileOnConfirm
        )
    }
}
