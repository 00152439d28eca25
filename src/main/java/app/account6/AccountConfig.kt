package app.account6

/**
 * How the bank identifies an account: by IBAN, or by an account number with a bank branch code.
 * [bankBranchCode] is the branch code of the number-and-code form, and [forbiddenDigitPattern] the
 * pattern an entered account number must not match.
 */
data class AccountConfig(
    val accountType: AccountType,
    val bankBranchCode: String? = null,
    val forbiddenDigitPattern: String,
) {
    /** The same as [accountType]. */
    val type: AccountType get() = accountType

    /** The form in which accounts are identified. */
    enum class AccountType {
        IBAN,
        NUMBER_AND_CODE,
    }
}
