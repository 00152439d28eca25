/*
 * Serializable pairing of a type with an optional end date, both contextually serialized.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Suppress("MemberVisibilityCanBePrivate", "unused")
@Serializable
data class TypedDate(
    @Contextual
    val type: StringValue3,
    @Contextual
    val endDate: LocalDate? = null,
)
