package app.mapping17

import app.model10.AppChannel
import app.uri3.UriHolder

// Wraps the channel's base URL in a UriHolder.
fun expectedUriHolder(source: AppChannel): UriHolder = UriHolder(source.appChannelBaseURL)

/** The channel mapper above under the name its callers use. */
object SummaryMapper {
    fun toSummary(source: AppChannel): UriHolder = expectedUriHolder(source)
}
