/*
 * Decides which kind of access a consent grants to one account by checking whether that account
 * appears in the balances list, the transactions list or both.
 */
package app.mapper7

import app.account5.AccountType
import app.model10.AccountsOverview
import app.model10.BankAccount3

object AccountTypeResolver {

    fun resolveAccountType(access: AccountsOverview, source: BankAccount3): AccountType {
        // A null list counts as no access, so an overview with no lists at all resolves to
        // AccountType.ACCOUNT.
        val hasBalance = access.balances?.any { matchesAccount(it, source) } ?: false
        val hasTransactions = access.transactions?.any { matchesAccount(it, source) } ?: false

        // An account found only in balances gives ACCOUNT_BALANCE; found in both lists it gives
        // ACCOUNT_BALANCE_TRANSACTIONS.
        return when {
            hasBalance && hasTransactions -> AccountType.ACCOUNT_BALANCE_TRANSACTIONS
            hasBalance -> AccountType.ACCOUNT_BALANCE
            hasTransactions -> AccountType.ACCOUNT_TRANSACTIONS
            else -> AccountType.ACCOUNT
        }
    }

    private fun matchesAccount(first: BankAccount3, second: BankAccount3): Boolean {
        // IBAN identifies an account globally; fall back to sort-code + account number.
        return when {
            first.iban != null && second.iban != null -> first.iban == second.iban
            // Both accounts need both a sort code and an account number here, so an account with
            // only an IBAN never matches one with only a sort code.
            first.sortCode != null && second.sortCode != null &&
                first.accountNumber != null && second.accountNumber != null ->
                first.sortCode == second.sortCode && first.accountNumber == second.accountNumber
            else -> false
        }
    }
}
