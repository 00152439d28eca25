package conversion

import app.finance.Code
import app.finance.CurrencyAmount
import app.model10.Money
import converters.toCurrencyAmount

/** Converts amounts between the server's [Money] and the app's [CurrencyAmount]. */
object DateConverter {

    /** The server amount as a [CurrencyAmount]; its decimal text is parsed, so bad text throws. */
    fun toCurrencyAmount(money: Money): CurrencyAmount = money.toCurrencyAmount()

    /** The server amount as a [CurrencyAmount], as [toCurrencyAmount] builds it. */
    fun convert(money: Money): CurrencyAmount = money.toCurrencyAmount()

    /** The app amount as the server takes it, as [toMoney] builds it; order payloads call it so. */
    fun convert(amount: CurrencyAmount): Money = toMoney(amount)

    /** The server amount as a [CurrencyAmount], as [toCurrencyAmount] builds it. */
    fun toAmount(money: Money): CurrencyAmount = money.toCurrencyAmount()

    /** The amount as the server takes it: plain decimal text and the currency code. */
    fun toMoney(amount: CurrencyAmount): Money =
        Money(valueAsString = amount.value.toBigDecimal().toPlainString(), currency = amount.currency.code)
}
