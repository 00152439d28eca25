package conversion

import app.finance.BankAccount
import app.model10.Account3

/** Converts accounts between the server's [Account3] and the app's [BankAccount]. */
object AmountMapper {

    /** The fields both account forms share; the others stay unset. */
    fun map(account: Account3): BankAccount =
        BankAccount(bankBranchCode = account.bankBranchCode, accountNumber = account.accountNumber, iban = account.iban)

    /** The reverse of [map]: the fields both account forms share; the others stay unset. */
    fun toAccount(account: BankAccount): Account3 =
        Account3(bankBranchCode = account.bankBranchCode, accountNumber = account.accountNumber, iban = account.iban)
}
