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
) {
  /** The domestic bank code; the same as [bankBranchCode]. */
  val primaryLabel: String? get() = bankBranchCode

  /** The account number within the bank; the same as [accountNumber]. */
  val secondaryLabel: String? get() = accountNumber

  /** The IBAN; the same as [iban]. */
  val ibanValue: String? get() = iban

  /** The account number, the first text the item filter matches; the same as [accountNumber]. */
  val primaryText: String? get() = accountNumber

  /** The IBAN, the second text the item filter matches; the same as [iban]. */
  val secondaryText: String? get() = iban
}
