/*
 * Wraps one SealedKind value, which is serialized through a contextual serializer registered at
 * runtime.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SubtypeHolder(@Contextual val subtype: SealedKind)
