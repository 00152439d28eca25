/*
 * Wraps one serializable Boolean with value equality; toString places the flag between two
 * looked-up strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
public class EligibilityFlag(public val eligibleForInstant: Boolean) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EligibilityFlag) return false
    return eligibleForInstant == other.eligibleForInstant
  }

  /**
   * Maps true to 1 and false to 0, matching equals.
   */
  public override fun hashCode(): Int = if (eligibleForInstant) 1 else 0

  public override fun toString(): String = "${StringLookup.lookup(35094)}$eligibleForInstant${StringLookup.lookup(35095)}"
}
