/*
 * Copies a Payment into a ScheduleRecord field by field, with the object forwarding to the
 * extension.
 */
package mapper

import app.model10.Payment
import app.data.model.ScheduleRecord
import converters.toAmount

/**
 * Only amount is converted, ending up in status; the rest are assigned as they are.
 */
fun Payment.toGroupModel() = ScheduleRecord(
    label = this.description,
    startTime = this.paymentDateTime,
    venue = this.recipient,
    host = this.reference,
    notes = this.transactionNumber,
    status = this.amount.toAmount()
)

/** [toGroupModel] under the name the repositories call it by. */
object GroupConverter {
    fun toGroupModel(payment: Payment): ScheduleRecord = payment.toGroupModel()
}
