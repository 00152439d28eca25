/*
 * Wraps one Variant, whose serializer is taken from the serializers module's contextual
 * registrations.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class DividendTypeHolder(
    @Contextual
    val dividendType: Variant
)
