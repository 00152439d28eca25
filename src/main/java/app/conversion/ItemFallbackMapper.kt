package app.conversion

import app.finance.Transaction
import app.model10.InvoiceItem
import converters.toText
import conversion.DateConverter

/** Maps an invoice item that fits no single-value variant to a [Transaction] holding all its values. */
object ItemFallbackMapper {

    /**
     * Every value is kept in the order of the variants mapItem tries: name, label, amount, date,
     * date-time, percentage and text; absent values stay null.
     */
    fun mapFallback(item: InvoiceItem): Transaction = Transaction(
        code = item.name,
        reference = item.label,
        category = item.amount?.let { DateConverter.toCurrencyAmount(it) },
        date = item.date,
        timestamp = item.dateTime,
        description = item.percentage?.toText(),
        memo = item.text,
    )
}
