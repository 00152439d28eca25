package app.model

/**
 * A consent notice: its action and its content.
 */
data class NoticeBundle(val action: NoticeAction, val content: NoticeContent)
