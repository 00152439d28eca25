/*
 * Converts between the Beneficiary DTO and BankAccount2 in both directions, copying the identity
 * fields unchanged. Amount plus currency on one side becomes a CurrencyAmount balance on the
 * other.
 */
package app.places

import app.finance.BankAccount2
import app.finance.Code
import app.finance.CurrencyAmount

val Beneficiary.toPlace: BankAccount2
    get() {
        val amount = amount
        val currency = currency
        // A balance is built only when both amount and currency are present. If either one is
        // missing, both are lost on the way to BankAccount2.
        val balance: CurrencyAmount? = if (amount != null && currency != null) {
            CurrencyAmount(
                currency = Code.fromCode(currency),
                value = amount.toDouble()
            )
        } else {
            null
        }
        return BankAccount2(
            balance = balance,
            name = name,
            sortCode = sortCode,
            accountNumber = accountNumber,
            iban = iban,
            foreignAccount = foreignAccount
        )
    }

val BankAccount2.toDto: Beneficiary
    get() {
        val balance = balance
        // A null balance yields null for both amount and currency.
        val amount = balance?.value
        val currency = balance?.currency?.code
        return Beneficiary(
            name = name,
            iban = iban,
            sortCode = sortCode,
            accountNumber = accountNumber,
            foreignAccount = foreignAccount,
            amount = amount,
            currency = currency
        )
    }

/** [toPlace] in the call form the result handlers use. */
fun Beneficiary.toPlace(): BankAccount2 = toPlace
