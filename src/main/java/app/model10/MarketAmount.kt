/*
 * Pairs a label and a market with a money amount, serializable, with equals and hashCode over all
 * three fields and a toString built from StringLookup pieces.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class MarketAmount constructor(
  val label: String,
  @Contextual val market: AccountType,
  val amount: Money
) {
  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MarketAmount) return false
    if (label != other.label) return false
    if (market != other.market) return false
    if (amount != other.amount) return false
    return true
  }

  override fun hashCode(): Int {
    return ((label.hashCode() * 31 + market.hashCode()) * 31 + amount.hashCode())
  }

  override fun toString(): String {
    return StringLookup.get(11687) + label + StringLookup.get(11688) + market +
        StringLookup.get(11689) + amount + StringLookup.get(11690)
  }

  companion object
}
