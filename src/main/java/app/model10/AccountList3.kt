/*
 * Holds a serializable list of product items; its text form places the list's own text between two
 * looked-up strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class AccountList3(
  val accounts: List<ProductItem>
) {
  override fun toString(): String {
    return StringLookup.lookup(10767) + accounts +
    StringLookup.lookup(10768)
  }

}
