package app.converter

import app.finance.CurrencyAmount
import app.model10.Money
import converters.toCurrencyAmount

/** This server amount as the [CurrencyAmount] a contract holds. */
fun Money.toTarget(): CurrencyAmount = toCurrencyAmount()
