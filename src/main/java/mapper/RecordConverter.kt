package mapper

import app.model10.PaymentRequest4
import app.data.model.LinkRecord
import converters.toAmount

/**
 * Only amount goes through toAmount. The merchant fields, remittance text and txUuid are
 * assigned as they are.
 */
fun PaymentRequest4.toRecordModel() = LinkRecord(
    origin = this.amount.toAmount(),
    title = this.merchant,
    category = this.merchantIban,
    url = this.merchantReturnUrl,
    author = this.remittanceInformation,
    license = this.txUuid
)

/** [toRecordModel] under the name the repositories call it by. */
object RecordConverter {
    fun toRecordModel(request: PaymentRequest4): LinkRecord = request.toRecordModel()
}
