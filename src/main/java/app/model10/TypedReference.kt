/*
 * Pairs a string with a GroupKind that is serialized through contextual lookup.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class TypedReference(

    @Contextual
    private val subtype: GroupKind,

    private val value: String
)
