/*
 * Converts between PaymentReceipt and ScheduleRecord in both directions, copying each text field
 * across and carrying amount and currency in the record's CurrencyAmount status.
 */
package app.form

import app.data.model.ScheduleRecord
import app.finance.Code
import app.finance.CurrencyAmount

object EntityMapper {

    /**
     * 💿 Maps a [PaymentReceipt] to a [ScheduleRecord].
     */
    fun toCoreModel(payment: PaymentReceipt): ScheduleRecord {
        return ScheduleRecord(
            label = payment.description,
            startTime = payment.paymentDateTime,
            venue = payment.recipient,
            host = payment.reference,
            notes = payment.transactionNumber,
            status = CurrencyAmount(
                currency = Code.fromCode(payment.currency),
                value = payment.amount.toDouble()
            )
        )
    }

    /**
     * 💿 Maps a [ScheduleRecord] to a [PaymentReceipt].
     */
    fun toDto(event: ScheduleRecord): PaymentReceipt {
        // The amount is written back with Double.toString, so an amount of "5" returns as "5.0".
        return PaymentReceipt(
            description = event.label,
            paymentDateTime = event.startTime,
            recipient = event.venue,
            reference = event.host,
            transactionNumber = event.notes,
            amount = event.status.value.toString(),
            currency = event.status.currency.code
        )
    }
}
