package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * One payment-information block of BatchUpload, PaymentBlockGroups and PaymentFile. Those models
 * read none of its fields, so it declares none.
 */
@Serializable
class PaymentBatch {

    /** The generated serializer, under the name BatchUpload's serializer uses. */
    object PaymentBatchSerializer : KSerializer<PaymentBatch> by PaymentBatch.serializer()
}
