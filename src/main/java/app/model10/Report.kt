/*
 * Serializable report whose outcome needs a contextually registered serializer; every other part
 * defaults to null.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Report(
    @Contextual
    val outcome: ValueType,
    val introduction: Section? = null,
    val feedback: List<SecurityQuestion>? = null,
    val conclusion: Section? = null
)
