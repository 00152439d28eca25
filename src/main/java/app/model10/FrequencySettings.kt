/*
 * Holds optional frequency settings; Frequency needs a contextually registered serializer.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class FrequencySettings(
    @Contextual val frequency: Frequency? = null,
    val createIfNoTransactions: Boolean? = null,
)
