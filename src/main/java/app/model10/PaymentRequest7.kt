/*
 * Serializable payment request whose amount and preselected account product id default to null
 * when omitted.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.LocalDate

@Serializable
data class PaymentRequest7(
    val paymentBeneficiaryName: String,
    val description: String,
    @Contextual val paymentDate: LocalDate,
    val eligibleAccounts: List<BankAccountInfo>,
    val willCreateProfileOnConfirm: Boolean,
    val amount: Money? = null,
    val preselectedAccountProductId: String? = null,
)
