package app.api2

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * String-backed value with a few predefined instances; any other string is kept as [Custom].
 */
@Serializable(with = StringEnumSerializer::class)
sealed class StringEnum(val value: String) {
  object Primary : StringEnum(StringLookup.lookup(38526))
  object Secondary : StringEnum(StringLookup.lookup(38554))
  object Tertiary : StringEnum(StringLookup.lookup(38582))
  /**
   * Holds any string that is not predefined. Without an equals override, two Custom instances with
   * the same value are unequal.
   */
  class Custom(value: String) : StringEnum(value)
  object Quaternary : StringEnum(StringLookup.lookup(38457))

  override fun toString(): String = value

  companion object {
    /** The same as [Primary], under the name some callers use. */
    val Plain: StringEnum get() = Primary
  }
}
