/*
 * Serializable pair of an address ID and its formatted text; toString interleaves both fields with
 * three StringLookup strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class FormattedAddress(
    val addressID: String,
    val formattedValue: String
) {
  override fun toString(): String =
    StringLookup.decode(11656) + addressID + StringLookup.decode(11657) + formattedValue + StringLookup.decode(11658)
}
