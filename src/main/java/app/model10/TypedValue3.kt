/*
 * Pairs a string with a PayloadType, whose serializer must come from the format's serializers
 * module.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TypedValue3(
    @Contextual val subtype: PayloadType,
    val value: String
)
