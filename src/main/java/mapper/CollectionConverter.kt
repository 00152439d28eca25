/*
 * Copies a PaymentTransaction into an EventRecord field by field; the object below just forwards
 * to the extension.
 */
package mapper

import app.model10.PaymentTransaction
import app.data.model.EventRecord
import converters.toAmount

/**
 * Only amount and eligibleAccounts are converted; each account yields one tag, order kept.
 */
fun PaymentTransaction.toCollectionModel() = EventRecord(
    name = this.txUuid,
    kind = this.amount.toAmount(),
    location = this.merchant,
    organizer = this.merchantIban,
    website = this.merchantReturnUrl,
    description =  this.description,
    date = this.transactionDate,
    summary = this.remittanceInformation,
    tags = this.eligibleAccounts.map { it.toItemModel() }
)

/** [toCollectionModel] under the name the repositories call it by. */
object CollectionConverter {
    fun toCollectionModel(transaction: PaymentTransaction): EventRecord = transaction.toCollectionModel()
}
