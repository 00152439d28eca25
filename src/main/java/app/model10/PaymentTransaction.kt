/*
 * Serializable payment request that carries the amount, the merchant and the list of accounts that
 * can pay it.
 */
package app.model10

import java.net.URI
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PaymentTransaction(
    val txUuid: String,
    val amount: Money,
    val merchant: String,
    val merchantIban: String,
    @Contextual
    val merchantReturnUrl: URI,
    val description: String,
    @Contextual
    val transactionDate: LocalDate,
    val remittanceInformation: String,
    val eligibleAccounts: List<Account>,
)
