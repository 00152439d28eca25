/*
 * Wraps one username for serialization; its text form places the name between two looked-up
 * strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class Username2(
  val username: String
) {
  override fun toString(): String {
    return StringLookup.lookup(7558) + username +
    StringLookup.lookup(7559)
  }

}
