package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * fundId and frequency must be present; the other keys may be absent and decode as null.
 */
@Serializable
data class RecurringOrder(
    val fundId: String,
    // Looked up in the serializers module, falling back to the type's own serializer
    @Contextual
    val frequency: StringValue5,
    val amount: Money? = null,
    val quantity: TextHolder? = null,
    val transferFundId: String? = null,
    val sellAll: Boolean? = null
)
