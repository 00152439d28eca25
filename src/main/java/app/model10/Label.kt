/*
 * Five preset labels with StringLookup texts, plus CustomLabel for any other string;
 * KnownCodeSerializer serializes them.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = KnownCodeSerializer::class)
sealed class Label(val value: String) {
  object FirstPreset : Label(StringLookup.decode(37073))

  object SecondPreset : Label(StringLookup.decode(36895))

  object ThirdPreset : Label(StringLookup.decode(36946))

  /**
   * Compared by reference: two CustomLabels with equal value are not equal.
   */
  class CustomLabel(value: String) : Label(value)

  object FourthPreset : Label(StringLookup.decode(37018))

  object FifthPreset : Label(StringLookup.decode(36628))

  override fun toString(): String {
    return value
  }
}
