/*
 * String value tagged with a GroupKind, whose serializer must be registered contextually.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TypedValue4(
    @Contextual
    val subtype: GroupKind,
    val value: String
)
