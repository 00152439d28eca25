package mapper

import app.model10.PaymentRequest4
import app.data.model.LinkRecord
import converters.toAmount

/**
 * Only amount goes through toAmount. The merchant fields, remittance text and transactionUuid are
 * assigned as they are.
 */
fun PaymentRequest4.toRecordModel() = LinkRecord(
    amount = this.amount.toAmount(),
    merchant = this.merchant,
    merchantIban = this.merchantIban,
    merchantReturnUrl = this.merchantReturnUrl,
    remittanceInformation = this.remittanceInformation,
    transactionUuid = this.transactionUuid
)
