/*
 * Models a string code as either one of seven named constants or a CustomValue holding any other
 * string. Encoding goes through PaymentCodeSerializer, and toString gives the bare code.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = PaymentCodeSerializer::class)
sealed class StringValue4(public val value: String) {

  override fun toString(): String = value

  object Alpha : StringValue4(StringLookup.lookup(39370))

  object Beta : StringValue4(StringLookup.lookup(39400))

  object Gamma : StringValue4(StringLookup.lookup(39418))

  object Delta : StringValue4(StringLookup.lookup(39218))

  /**
   * No equals is overridden here, so two CustomValue instances with the same string are unequal,
   * and neither equals a named constant with that string.
   */
  class CustomValue(value: String) : StringValue4(value)

  object Epsilon : StringValue4(StringLookup.lookup(39297))

  object Zeta : StringValue4(StringLookup.lookup(39312))

  object Eta : StringValue4(StringLookup.lookup(39042))
}
