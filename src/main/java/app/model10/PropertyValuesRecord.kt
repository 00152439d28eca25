/*
 * Serializable wrapper holding a list of PerformanceGoal entries.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class PropertyValuesRecord(
    val propertyValues: List<PerformanceGoal>
)
