/*
 * Builds Reference objects from two account models by copying their identifiers into a
 * BankAccount. toAccountEntry handles BankAccount3 values, and toTransactionEntry handles
 * DebtorAccount values, also converting an optional amount into target through DateConverter.
 */
package app.mapper7

import app.account5.Reference
import app.finance.BankAccount
import app.model10.DebtorAccount
import app.model10.BankAccount3
import conversion.DateConverter

object TransactionMapper {

    fun toAccountEntry(account: BankAccount3): Reference {
        return Reference(
            label = account.name,
            source = BankAccount(
                bankBranchCode = account.sortCode,
                accountNumber = account.accountNumber,
                iban = account.iban,
                foreignAccountNumber = account.foreignAccount
            )
        )
    }

    /**
     * target is null when the account carries no amount, and toAccountEntry passes no target at
     * all.
     */
    fun toTransactionEntry(account: DebtorAccount): Reference {
        return Reference(
            label = account.label,
            source = BankAccount(
                bankBranchCode = account.bankBranchCode,
                accountNumber = account.accountNumber,
                iban = account.bic,
                foreignAccountNumber = account.foreignAccountNumber
            ),
            target = account.amount?.let { DateConverter.toAmount(it) }
        )
    }
}
