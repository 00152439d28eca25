/*
 * Serializable measurement with a required type and unit, plus optional amount, percentage and
 * explanation that each default to null.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class Measurement2(
  val type: String,
  val unit: String,
  val amount: Money? = null,
  val percentage: PercentValue? = null,
  val explanation: Link? = null
) {
  /**
   * Interleaves every field with looked-up fragments; any missing optional part prints as null.
   */
  override fun toString(): String = "${StringLookup.get(10150)}$type${StringLookup.get(10151)}$unit${StringLookup.get(10152)}$amount${StringLookup.get(
      10153)}$percentage${StringLookup.get(10154)}$explanation${StringLookup.get(10155)}"
}
