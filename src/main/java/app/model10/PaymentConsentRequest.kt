/*
 * Holds a serializable consent request whose payment, account list and batch details may be
 * omitted and default to null.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PaymentConsentRequest(
    @Contextual val authorisationType: Label7,
    val tppName: String,
    val payment: PaymentInstruction? = null,
    val eligibleAccounts: List<DebtorAccount>? = null,
    val batchDetails: BatchDetails? = null,
)
