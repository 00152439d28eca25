/*
 * A performance goal with a percentage, period type, date range and description.
 */
package app.model10

import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Contextual fields need serializers registered in the SerializersModule; otherwise serialization
 * fails.
 */
@Serializable
data class PerformanceGoal(
  val percentage: Percentage,
  @Contextual
  val performancePeriodType: Status2,
  @Contextual
  val startDate: LocalDate,
  @Contextual
  val endDate: LocalDate,
  val description: String
)
