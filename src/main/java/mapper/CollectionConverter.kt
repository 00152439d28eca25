package mapper

import app.model10.PaymentTransaction
import app.data.model.EventRecord
import converters.toAmount

/**
 * Each eligible account is converted with toItemModel in the same order, and an empty list yields
 * an empty list.
 */
fun PaymentTransaction.toCollectionModel() = EventRecord(
    txUuid = this.txUuid,
    amount = this.amount.toAmount(),
    merchant = this.merchant,
    merchantIban = this.merchantIban,
    merchantReturnUrl = this.merchantReturnUrl,
    description =  this.description,
    transactionDate = this.transactionDate,
    remittanceInformation = this.remittanceInformation,
    eligibleAccounts = this.eligibleAccounts.map { it.toItemModel() }
)
