/*
 * Pairs a calendar date with its progress items for kotlinx serialization; the date needs a
 * contextual serializer registered at runtime.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class DatedValues(
    @Contextual val date: LocalDate,
    val propertyValues: List<ProgressItem>
) {
    /**
     * Joins numbered lookup fragments with the date and the item list.
     */
    override fun toString() = StringLookup.get(10276) + date + StringLookup.get(10277) + propertyValues + StringLookup.get(10278)
}
