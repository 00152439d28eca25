/*
 * Extension functions on TaggedList that turn its Challenge items into one display string. Each
 * item is formatted according to its subtype, and the results are joined with a looked-up
 * separator. isSingleTransactionOnly gates the case with exactly one timestamped item.
 */
package app.mapping5

import android.content.res.Resources
import app.challenge.Challenge
import app.challenge.TaggedList
import app.format3.CurrencyFormatter
import app.format3.DateFormatter
import app.format3.NumberFormatter
import app.strings.StringLookup
import java.util.Locale

/**
 * Both counts must equal 1, so the list holds one Timestamped item and nothing else. enabled=false
 * short-circuits.
 */
fun TaggedList.isSingleTransactionOnly(enabled: Boolean): Boolean =
    enabled && items.filterIsInstance<Challenge.Timestamped>().size == 1
            && items.size == 1

/**
 * Only Identified items are formatted as currency. Every other subtype becomes the same fixed
 * text. An empty list yields an empty string.
 */
fun TaggedList.describeItems(appContext: Resources, locale: Locale): String =
    items.joinToString(StringLookup.get(27724)) { transaction ->
        when (transaction) {
            is Challenge.Identified -> CurrencyFormatter.formatCurrencyAmount(
                transaction.payload, appContext, locale
            )

            else -> StringLookup.get(
                26114
            )
        }
    }

/**
 * The when has no else, so it must cover every Challenge subtype. Adding a subtype requires a new
 * branch here.
 */
fun TaggedList.describeItemsForLocale(locale: Locale): String =
    (items as List<Challenge>).joinToString(StringLookup.get(27727)) { transaction ->
        when (transaction) {
            is Challenge.Labeled -> transaction.value
            is Challenge.Snapshot -> StringLookup.get(26155)
            is Challenge.Timestamped -> DateFormatter.formatTime(
                transaction.timestamp, locale
            )

            is Challenge.Dated -> DateFormatter.formatDateLong(
                transaction.date, locale
            )

            is Challenge.Identified -> NumberFormatter.formatDecimalDefault(transaction.payload, locale)
            is Challenge.Referenced -> transaction.value
        }
    }
