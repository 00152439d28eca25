package mapper

import app.model10.Payment
import app.data.model.ScheduleRecord
import converters.toAmount

/**
 * Only amount goes through toAmount. The date and text fields are assigned as they are.
 */
fun Payment.toGroupModel() = ScheduleRecord(
    description = this.description,
    paymentDateTime = this.paymentDateTime,
    recipient = this.recipient,
    reference = this.reference,
    transactionNumber = this.transactionNumber,
    amount = this.amount.toAmount()
)
