/*
 * Serializable holder whose single ValueWrapper field needs a contextually registered serializer.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SubtypeWrapper(
    @Contextual
    val subtype: ValueWrapper
)
