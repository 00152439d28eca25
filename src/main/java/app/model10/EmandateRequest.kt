/*
 * Serializable value with seven required fields; purchaseIdentifier and reason default to null
 * when they are absent from input.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class EmandateRequest(
  val accounts: List<PaymentProduct>,
  val creditorAddressLine1: String,
  val creditorAddressLine2: String,
  val creditorCountry: String,
  val creditorIdentifier: String,
  val emandateIdentifier: String,
  val debtorName: String,

  // Optional Field
  val purchaseIdentifier: String? = null,

  // Optional Field
  val reason: String? = null
) {
  /**
   * Looked-up strings go before each field in declaration order and after the last; null optional
   * fields print as null.
   */
  override fun toString(): String = StringLookup.lookup(27250) +
      accounts +
      StringLookup.lookup(27251) + creditorAddressLine1 +
      StringLookup.lookup(27252) + creditorAddressLine2 +
      StringLookup.lookup(27253) + creditorCountry +
      StringLookup.lookup(27254) + creditorIdentifier +
      StringLookup.lookup(27255) + emandateIdentifier +
      StringLookup.lookup(27256) + debtorName +
      StringLookup.lookup(27257) + purchaseIdentifier +
      StringLookup.lookup(27258) + reason +
      StringLookup.lookup(27259)
}
