/*
 * Holds a named reference whose Kind is either a card amount with an enabled flag or a token with
 * a remember flag, and gives each class value equality. equals and hashCode use the same fields in
 * each class, so equal instances hash alike and work as set members or map keys. toString places
 * each field value between strings fetched from bk_2.a.
 */
package app.payment3

import app.finance.CurrencyAmount
import app.strings.bk_2

class Reference(
  val name: String,
  val kind: Kind,
) {
  override fun toString(): String {
    return bk_2.a(13620) +
      name +
      bk_2.a(13621) +
      kind +
      bk_2.a(13622)
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    // Multiplying by 31 before adding the next field's hash makes the result depend on field
    // order, so it also depends on Kind's own hashCode.
    result = 31 * result + kind.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equality needs another Reference with equal name and an equal Kind, and the Kind comparison
    // uses the subclass's equals.
    if (other !is Reference) return false

    if (name != other.name) return false
    if (kind != other.kind) return false

    return true
  }

  sealed class Kind {
    class CardKind(
      val card: CurrencyAmount,
      val enabled: Boolean = false,
    ) : Kind() {
      override fun toString(): String {
        return bk_2.a(50795) +
          card +
          bk_2.a(50796) +
          enabled +
          bk_2.a(50797)
      }

      override fun hashCode(): Int {
        var result = card.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardKind) return false

        if (card != other.card) return false
        if (enabled != other.enabled) return false

        return true
      }
    }

    /**
     * remember defaults to true, and although it is private it still counts in equals, hashCode
     * and toString, so two tokens with the same text differ when one has remember false.
     */
    class TokenKind(val token: String, private val remember: Boolean = true) : Kind() {
      override fun toString(): String {
        return bk_2.a(50835) +
          token +
          bk_2.a(50836) +
          remember +
          bk_2.a(50837)
      }

      override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + remember.hashCode()
        return result
      }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenKind) return false

        if (token != other.token) return false
        if (remember != other.remember) return false

        return true
      }
    }
  }
}
