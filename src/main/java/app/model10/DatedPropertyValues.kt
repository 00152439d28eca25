/*
 * Pairs one date with its list of property values for serialization; the LocalDate field needs a
 * contextual serializer registered at runtime.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class DatedPropertyValues(
    @Contextual
    val date: LocalDate,
    val propertyValues: List<PropertyValue>)
