package converters

import app.finance.Code
import app.finance.CurrencyAmount
import app.model10.Money
import app.model10.PercentValue
import app.model10.Quantity
import app.model10.TextHolder

/** This server amount as a [CurrencyAmount]; its decimal text is parsed, so bad text throws. */
fun Money.toCurrencyAmount(): CurrencyAmount =
    CurrencyAmount(currency = Code.fromCode(currency), value = valueAsString.toDouble())

/** This server amount as a [CurrencyAmount], as [toCurrencyAmount] builds it. */
fun Money.toAmount(): CurrencyAmount = toCurrencyAmount()

/** The percentage as the server sends it. */
fun PercentValue.toText(): String = valueAsString

/** The quantity as a number; bad text throws. */
fun TextHolder.toDoubleValue(): Double = valueAsString.toDouble()

/** This server amount as a [CurrencyAmount], as [toCurrencyAmount] builds it. */
fun Money.convert(): CurrencyAmount = toCurrencyAmount()

/** The amount as the server sends it: plain decimal text. */
fun Money.toText(): String = valueAsString

/** The number of units as a number; bad text throws. */
fun Quantity.toDoubleValue(): Double = valueAsString.toDouble()
