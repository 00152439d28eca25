package app.model

/**
 * The texts and button labels of a consent notice; each may be absent.
 */
data class NoticeContent(
    val headline: String?,
    val bodyText: String?,
    val footerText: String?,
    val primaryLabel: String?,
    val secondaryLabel: String?
)
