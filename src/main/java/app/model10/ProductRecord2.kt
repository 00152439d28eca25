/*
 * Serializable product record pairing an id and count with a required statement list and optional
 * edges data.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class ProductRecord2(
  val productId: String,
  val count: Int,
  val statements: List<FollowRecord>,
  val edges: CardDto? = null
) {
  /**
   * The statement list renders through the list's own toString.
   */
  override fun toString(): String = "${StringLookup.get(13345)}$productId${StringLookup.get(13346)}$count${StringLookup.get(13347)}$statements${StringLookup.get(
      13348)}$edges${StringLookup.get(13349)}"
}
