package app.mapper7

import app.account5.Reference
import app.finance.BankAccount
import app.model10.Account
import app.model10.BankAccount3
import conversion.DateConverter

object TransactionMapper {

    /**
     * Maps a requested account: the IBAN goes into openBankingToken, and totalWorth is left unset.
     */
    fun toAccountEntry(account: BankAccount3): Reference {
        return Reference(
            label = account.name,
            source = BankAccount(
                bankCode = account.sortCode,
                accountId = account.accountNumber,
                openBankingToken = account.iban,
                foreignId = account.foreignAccount
            )
        )
    }

    /**
     * Here the BIC fills openBankingToken, and totalWorth stays null when amount is null.
     */
    fun toTransactionEntry(account: Account): Reference {
        return Reference(
            label = account.label,
            source = BankAccount(
                bankCode = account.bankBranchCode,
                accountId = account.accountNumber,
                openBankingToken = account.bic,
                foreignId = account.foreignAccountNumber
            ),
            totalWorth = account.amount?.let { DateConverter.toAmount(it) }
        )
    }
}
