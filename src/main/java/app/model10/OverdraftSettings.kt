/*
 * Holds overdraft rates, limit and expiry date as one serializable value. Only the unauthorised
 * rate is required, and the other three fields default to null when missing.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class OverdraftSettings(
  val unauthorisedOverdraftRate: PercentValue,
  val overdraftLimit: Money? = null,
  @Contextual
  val overdraftExpiryDate: LocalDate? = null,
  val authorisedOverdraftRate: PercentValue? = null
) {
  /**
   * Any null field prints as the text null between the looked-up separators.
   */
  override fun toString(): String {
    return StringLookup.lookup(8068) + unauthorisedOverdraftRate +
    StringLookup.lookup(8069) + overdraftLimit +
    StringLookup.lookup(8070) + overdraftExpiryDate +
    StringLookup.lookup(8071) + authorisedOverdraftRate +
    StringLookup.lookup(8072)
  }

}
