/*
 * Serializable bank account identifiers; every field defaults to null, so any subset may be
 * filled.
 */
package app.finance

import kotlinx.serialization.Serializable

@Serializable
data class BankAccount(
  val bankBranchCode: String? = null,
  val accountNumber: String? = null,
  val iban: String? = null,
  val foreignAccountNumber: String? = null,
  val bic: String? = null,
  val eligibleAccountNumber: String? = null,
)
