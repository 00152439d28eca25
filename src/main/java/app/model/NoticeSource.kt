package app.model

/**
 * The title and text of a consent notice, either plain or with a link of some kind.
 */
sealed class NoticeSource {
    /** Title and text only. */
    data class Plain(val title: String?, val text: String?) : NoticeSource()

    /** Title and text with a link of [kind] to [href]. */
    data class Linked(val title: String?, val text: String?, val kind: String, val href: String) : NoticeSource()
}
