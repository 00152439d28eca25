package converters

import app.finance.BankAccount
import app.mapping5.format

/** Formats an account for the server's address fields. */
object AmountMapper {

    /** The account as [app.mapping5.format] writes it: branch code and number, IBAN or foreign number. */
    fun format(account: BankAccount): String = account.format()
}
