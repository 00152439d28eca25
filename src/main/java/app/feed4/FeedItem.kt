/*
 * Models feed rows: a session content row, a date header, or the loading footer.
 */
package app.feed4

import app.challenge.Session
import java.time.LocalDate

sealed class FeedItem {
    data class ContentItem(val content: Session) : FeedItem()
    data class DateHeaderItem(val date: LocalDate) : FeedItem()
    data object LoadingItem : FeedItem()
}
