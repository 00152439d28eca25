/*
 * Serializable record of an uploaded payment file and its batches; the last three fields default
 * to null.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PaymentFile(
        val hash: String,
        @Contextual val uploadDate: LocalDate,
        val numberOfTransactions: Int,
        val totalAmount: Money,
        val paymentInformationBlocks: List<PaymentBatch>,
        val controlHash: String? = null,
        val galdeTorInformation: List<BeneficiaryUpdate>? = null,
        val fileContentsUploadedBefore: Boolean? = null) {

}
