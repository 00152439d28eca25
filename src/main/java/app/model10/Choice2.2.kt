package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/* ktlint-disable trailing-comma-on-declaration-site */
@Serializable(ChoiceSerializer::class)
sealed class Choice private constructor(val value: String) {
  override fun toString(): String = value

  object Standard : Choice(StringLookup[34836])
  object Alternate : Choice(StringLookup[34849])
  /**
   * Custom has no equals override, so two instances with the same value are distinct.
   */
  class Custom(value: String) : Choice(value)
}
