package app.events4

import app.header.HttpMethod
import app.strings.StringLookup
import java.time.LocalDateTime

data class EventRecord(
    val name: String,
    val description: String,
    val kind: AuthChannel,
    val source: String,
    val status: HttpMethod,
    val reference: String,
    val timestamp: LocalDateTime,
) {
    /**
     * Replaces the data-class default, so a new property shows up here only if it is added by hand
     * with its own lookup label.
     */
    override fun toString(): String =
        StringLookup.lookup(26590) +
            name +
            StringLookup.lookup(26591) +
            description +
            StringLookup.lookup(26592) +
            kind +
            StringLookup.lookup(26593) +
            source +
            StringLookup.lookup(26594) +
            status +
            StringLookup.lookup(26595) +
            reference +
            StringLookup.lookup(26596) +
            timestamp +
            StringLookup.lookup(26597)
}
