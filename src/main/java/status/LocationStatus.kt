package status

import app.form4.FormField
import app.validation.PatternValidator
import app.validation.RequiredRule

/**
 * The account fields of the nominated-account step: holder name, account number and bank branch
 * code, each required, the number and the code checked against their patterns.
 */
class LocationStatus {
    private val accountName = FormField(null, enabled = true, filters = listOf(RequiredRule))
    private val accountNumber = FormField(
        null,
        enabled = true,
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.accountNumberPattern)),
    )
    private val bankBranchCode = FormField(
        null,
        enabled = true,
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.branchCodePattern)),
    )

    fun accountNameField(): FormField = accountName

    fun accountNumberField(): FormField = accountNumber

    fun bankBranchCodeField(): FormField = bankBranchCode

    /** The form's first field, the holder name: [accountNameField]. */
    fun firstField(): FormField = accountName

    /** The form's second field, the bank branch code: [bankBranchCodeField]. */
    fun secondField(): FormField = bankBranchCode

    /** The form's third field, the account number: [accountNumberField]. */
    fun thirdField(): FormField = accountNumber

    /**
     * Checks every field, showing the error of each one that fails.
     *
     * @return true when all three pass.
     */
    fun isEnabled(): Boolean =
        listOf(accountName, accountNumber, bankBranchCode).map { it.validateCurrent() }.all { it }
}
