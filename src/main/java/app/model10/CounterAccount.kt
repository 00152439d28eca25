/*
 * Serializable wrapper around one BankAccount2; toString places the account's own text between two
 * StringLookup strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class CounterAccount(
    val counteraccount: BankAccount2
) {
  override fun toString(): String =
    StringLookup.decode(49771) + counteraccount + StringLookup.decode(49772)
}
