package app.model

/**
 * Where a consent notice's text comes from, and the link it may offer.
 */
data class NoticeAction(val source: NoticeSource, val target: LinkTarget?)
