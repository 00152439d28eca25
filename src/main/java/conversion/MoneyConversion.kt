package conversion

import app.finance.CurrencyAmount
import app.model10.Money
import converters.toCurrencyAmount

/** This server amount as a [CurrencyAmount], as [DateConverter.convert] builds it. */
fun Money.convert(): CurrencyAmount = toCurrencyAmount()
