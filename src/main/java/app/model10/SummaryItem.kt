package app.model10

import kotlinx.serialization.Serializable

/**
 * A labelled line of a proposal's summary.
 */
@Serializable
data class SummaryItem(val label: String, val text: String)
