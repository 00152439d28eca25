/*
 * Builds AccountDetails from a config, a nickname and an entered value, picking the BankAccount
 * shape from the config's type.
 */
package paymentui

import app.account3.AccountDetails
import app.account6.AccountConfig
import app.account6.AccountConfig.AccountType
import app.finance.BankAccount

object AccountDetailsFactory {
    fun toAccountDetails(config: AccountConfig, nickname: String, value: String?):
        AccountDetails {

        // Both AccountType cases are covered; a null value passes straight into BankAccount.
        val source = when (config.type) {
            AccountType.IBAN -> BankAccount(iban = value)
            AccountType.NUMBER_AND_CODE -> BankAccount(config.bankBranchCode, value)
        }

        return AccountDetails(
            nickname = nickname,
            source = source,
        )
    }
}
