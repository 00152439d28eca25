package app.session5

import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * A user session: the [text] it was started with, on the channel [sender], at [timestamp] (UTC).
 */
data class TimestampedText(
    val sender: Channel,
    var text: String,
    val timestamp: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC),
)
