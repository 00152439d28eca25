/*
 * Serializable status holding a message and an optional batch-authorisation flag that defaults to
 * null.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class AuthStatus(
  val message: String,
  val canAuthoriseBatch: Boolean? = null
) {
  /**
   * A null flag prints as the text null between the looked-up fragments.
   */
  override fun toString(): String = "${StringLookup.get(9511)}$message${StringLookup.get(9512)}$canAuthoriseBatch${StringLookup.get(9513)}"
}
