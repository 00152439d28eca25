/*
 * Represents a string value as one of three fixed singletons or a custom instance, with
 * KindSerializer handling encoding.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = KindSerializer::class)
sealed class TextValue4(val value: String) {
  override fun toString(): String = value

  object TextValueFirst : TextValue4(StringLookup.get(34891))

  object TextValueSecond : TextValue4(StringLookup.get(34884))

  object TextValueThird : TextValue4(StringLookup.get(34850))

  /**
   * A plain class, so two instances with equal text are still not equal.
   */
  class CustomTextValue(value: String) : TextValue4(value)
}
