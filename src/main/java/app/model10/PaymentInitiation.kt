/*
 * Serializable internal record of a payment request with uuid, expiry, template and channel.
 */
package app.model10

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentInitiation(
    val requestUuid: String,
    @Contextual val expirationTime: LocalDateTime,
    val apiResource: QueryTemplate,
    val request: String,
    @Contextual val initiationChannel: StringValue,
)
