/*
 * Holds one consent grant as a serializable value, with its id, type, third-party name, approval
 * date, revocability, covered accounts, optional expiry and daily frequency.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Contextual fields need serializers supplied by the serialization module at runtime; the two
 * optional fields default to null when absent.
 */
@Serializable
data class ConsentRecord(
  val consentId: String,

  @Contextual
  val consentType: Option3,

  val tppName: String,

  @Contextual
  val approvedAt: LocalDate,

  val canRevokeConsent: Boolean,

  val consentAccounts: List<AccountAccess>,

  // Optional Field
  @Contextual
  val validUntil: LocalDate? = null,

  // Optional Field
  val frequencyPerDay: Int? = null
) {
  /**
   * Interleaves looked-up text fragments with every property in declaration order; null optionals
   * print as "null".
   */
  override fun toString(): String = StringLookup.lookup(27222) +
      consentId +
      StringLookup.lookup(27223) + consentType +
      StringLookup.lookup(27224) + tppName +
      StringLookup.lookup(27225) + approvedAt +
      StringLookup.lookup(27226) + canRevokeConsent +
      StringLookup.lookup(27227) + consentAccounts +
      StringLookup.lookup(27228) + validUntil +
      StringLookup.lookup(27229) + frequencyPerDay +
      StringLookup.lookup(27230)
}
