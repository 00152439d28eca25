/*
 * Serializable account record with a required name and four optional identifiers, each null when
 * absent from input.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class BankAccount3(
  val name: String,
  val sortCode: String? = null,
  val accountNumber: String? = null,
  val iban: String? = null,
  val foreignAccount: String? = null,
)
