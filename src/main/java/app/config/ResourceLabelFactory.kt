package app.config

import android.content.res.Resources
import app.R
import app.account6.AccountConfig

/**
 * Builds the bank's [AccountConfig] from the app's resources.
 */
object ResourceLabelFactory {
    /**
     * Reads the account type (by its index in [AccountConfig.AccountType]), the branch code (an
     * empty string gives none) and the forbidden digit pattern on every call.
     */
    fun buildLabel(resources: Resources): AccountConfig =
        AccountConfig(
            accountType = AccountConfig.AccountType.entries[resources.getInteger(R.integer.accountIdentifierType)],
            bankBranchCode = resources.getString(R.string.bankBranchCode).ifEmpty { null },
            forbiddenDigitPattern = resources.getString(R.string.forbiddenDigitPattern),
        )
}
