/*
 * Holds the serializable text for an incoming and an outgoing country question, the shared country
 * answer options, and a placeholder and add label for each direction. Equality and hashing cover
 * all seven values, so instances with the same content compare and hash alike.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
public class CountryQuestions(
  public val incomingQuestion: ContextualText,
  public val outgoingQuestion: ContextualText,
  public val countries: List<AnswerOption>,
  public val incomingCountryPlaceholder: String,
  public val addIncomingCountryLabel: String,
  public val outgoingCountryPlaceholder: String,
  public val addOutgoingCountryLabel: String,
) {
  /**
   * Stops at the first differing value; countries uses List equality, so the same options in
   * another order are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CountryQuestions) return false
    if (incomingQuestion != other.incomingQuestion) return false
    if (outgoingQuestion != other.outgoingQuestion) return false
    if (countries != other.countries) return false
    if (incomingCountryPlaceholder != other.incomingCountryPlaceholder) return false
    if (addIncomingCountryLabel != other.addIncomingCountryLabel) return false
    if (outgoingCountryPlaceholder != other.outgoingCountryPlaceholder) return false
    if (addOutgoingCountryLabel != other.addOutgoingCountryLabel) return false
    return true
  }

  /**
   * Folds the same values equals compares, using multiplier 31 and wrapping on Int overflow; first
   * two hashes 2 and 5 give 31*2+5 = 67.
   */
  override fun hashCode(): Int {
    var result = incomingQuestion.hashCode()
    result = 31 * result + outgoingQuestion.hashCode()
    result = 31 * result + countries.hashCode()
    result = 31 * result + incomingCountryPlaceholder.hashCode()
    result = 31 * result + addIncomingCountryLabel.hashCode()
    result = 31 * result + outgoingCountryPlaceholder.hashCode()
    result = 31 * result + addOutgoingCountryLabel.hashCode()
    return result
  }

  /**
   * Interleaves lookup strings with the seven values, each shown through its own toString.
   */
  override fun toString(): String =
    StringLookup.get(41214) + incomingQuestion + StringLookup.get(41215) + outgoingQuestion +
      StringLookup.get(41216) + countries + StringLookup.get(41217) + incomingCountryPlaceholder +
      StringLookup.get(41218) + addIncomingCountryLabel + StringLookup.get(41219) + outgoingCountryPlaceholder +
      StringLookup.get(41220) + addOutgoingCountryLabel + StringLookup.get(41221)
}
