package app.converter

import app.finance.AccountLink
import app.finance.CurrencyAmount
import app.model10.Money
import app.model10.NamedAccount
import conversion.AmountMapper
import converters.toCurrencyAmount

/** This server amount as the [CurrencyAmount] a contract holds. */
fun Money.toTarget(): CurrencyAmount = toCurrencyAmount()

/** This named account as the [AccountLink] a contract holds; its account goes through [AmountMapper.map]. */
fun NamedAccount.toCounterAccount(): AccountLink = AccountLink(AmountMapper.map(account), name)
