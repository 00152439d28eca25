/*
 * Holds payment batches as nested lists; each inner list needs a serializer registered
 * contextually at runtime.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PaymentBlockGroups(
    val paymentInformationBlockGroups: List<@Contextual List<PaymentBatch>>
)
