/*
 * Turns an InvoiceItem into one Challenge variant chosen by which value field is set, with
 * ItemFallbackMapper building a Snapshot otherwise.
 */
package app.mapping13

import app.challenge.Challenge
import converters.toText
import conversion.DateConverter
import app.conversion.ItemFallbackMapper
import app.model10.InvoiceItem

fun mapItem(item: InvoiceItem): Challenge {
  // Values are copied into locals so each null check below smart-casts its value to non-null
  // inside its branch.
  val type = item.name
  val amount = item.amount
  val date = item.date
  val dateTime = item.dateTime
  val percentage = item.percentage
  val text = item.text
  // The first value present decides the variant; items without a type or any value fall back
  return when {
    // A missing type wins over any value, so an item with a null name but an amount still becomes
    // a Snapshot.
    type == null -> {
      Challenge.Snapshot(ItemFallbackMapper.mapFallback(item))
    }

    // Checks run in order, so an item with both an amount and a date becomes Identified and its
    // date is ignored.
    amount != null -> {
      Challenge.Identified(
        type,
        item.label,
        DateConverter.toCurrencyAmount(amount),
      )
    }

    date != null -> {
      Challenge.Dated(
        type,
        item.label,
        date
      )
    }

    dateTime != null -> {
      Challenge.Timestamped(
        type,
        item.label,
        dateTime
      )
    }

    percentage != null -> {
      Challenge.Referenced(
        type,
        item.label,
        percentage.toText()
      )
    }

    text != null -> {
      Challenge.Labeled(
        type,
        item.label,
        text
      )
    }

    else -> Challenge.Snapshot(ItemFallbackMapper.mapFallback(item))
  }
}
