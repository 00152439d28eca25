/*
 * Converts BankAccount to the NamedAccount storage form, and a Counterparty response back to
 * BankAccount, copying name, IBAN, account number and branch code field by field.
 */
package app.mapper4

import app.data.raw.BankAccount
import app.model10.Account3
import app.model10.Counterparty
import app.model10.NamedAccount

fun toStorage(source: BankAccount): NamedAccount =
    NamedAccount(
        source.accountName,
        Account3(source.bankBranchCode, source.accountNumber, iban = source.iban)
    )

/**
 * The arguments are positional, so their order must match BankAccount's constructor parameters.
 */
fun fromResponse(source: Counterparty): BankAccount =
    BankAccount(
        source.displayName,
        source.counterAccount.name,
        source.counterAccount.account.iban,
        source.counterAccount.account.accountNumber,
        source.counterAccount.account.bankBranchCode
    )
