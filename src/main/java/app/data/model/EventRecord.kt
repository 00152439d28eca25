/*
 * Immutable data class holding one event's details, with a LocalDate date, URI website and
 * ItemRecord tag list.
 */
package app.data.model

import app.finance.CurrencyAmount
import java.net.URI
import java.time.LocalDate

data class EventRecord(val name: String, val kind: CurrencyAmount, val location: String,
                       val organizer: String, val website: URI, val description: String,
                       val date: LocalDate, val summary: String, val tags: List<ItemRecord>)
