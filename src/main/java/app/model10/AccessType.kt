/*
 * Represents an access type as one of two fixed singletons, whose text comes from StringLookup, or
 * as a Custom wrapper around any other string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/* ktlint-disable trailing-comma-on-declaration-site */
@Serializable(ChoiceSerializer::class)
sealed class AccessType private constructor(val value: String) {
  override fun toString(): String = value

  object Standard : AccessType(StringLookup[34836])
  object Alternate : AccessType(StringLookup[34849])
  /**
   * No equals is overridden, so two Custom instances with the same text are not equal.
   */
  class Custom(value: String) : AccessType(value)
}
