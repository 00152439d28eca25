package converters

import app.finance.Code
import app.finance.BankAccount
import app.finance.CurrencyAmount
import app.model10.Account3
import app.finance.KeyValuePair
import app.model10.CardDto
import app.finance.Resource
import app.model10.Link
import app.model10.LinkAction
import app.model10.Money
import app.model10.PercentValue
import app.model10.Quantity
import app.model10.TextHolder
import java.net.URI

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

/** The percentage as the server sends it, for a period's result. */
fun PercentValue.toPercentageValue(): String = valueAsString

/** This explanation link as a [Resource]: its label as the title, its address as the value and the link. */
fun Link.toResource(): Resource = Resource(title = label, category = url.toString(), link = url)

/** This explanation link as a [Resource], as [toResource] builds it. */
fun Link.toText(): Resource = toResource()

/** This named link as a [Resource]: its name as the title, its address as the value and the link. */
fun LinkAction.toResource(): Resource = Resource(title = name, category = uri, link = URI(uri))

/** This edge as a [KeyValuePair]: its name is the key; the edge carries no value. */
fun CardDto.toKeyValuePair(): KeyValuePair = KeyValuePair(key = name, value = null)

/** Converts an edge as the product mappers read it. */
object RateConverter {

    /** This edge as [toKeyValuePair] builds it. */
    fun convert(edges: CardDto): KeyValuePair = edges.toKeyValuePair()
}

/** This server account as the app's [BankAccount], as [conversion.AmountMapper.map] builds it. */
fun Account3.toAmount(): BankAccount = conversion.AmountMapper.map(this)
