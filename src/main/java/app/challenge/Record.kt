package app.challenge

import app.finance.CurrencyAmount
import java.time.LocalDateTime

/**
 * Only session may be null, and expiry is a LocalDateTime with no time zone.
 */
data class Record(
    val session: CurrencyAmount?,
    val hidden: Boolean,
    val enabled: Boolean,
    val locked: Boolean,
    val expiry: LocalDateTime,
    val tags: List<StateHolder>,
    val kind: Kind,
    val members: List<*>,
    val title: String,
    val subtitle: String,
    val footer: String
)
