package app.model10

import kotlinx.serialization.Serializable

/**
 * The wording of a consent notice: its texts, button labels and optional links. Every field may be
 * absent.
 */
@Serializable
data class NoticeDto(
    val headline: String? = null,
    val bodyText: String? = null,
    val footerText: String? = null,
    val primaryLabel: String? = null,
    val secondaryLabel: String? = null,
    val linkTitle: String? = null,
    val linkText: String? = null,
    val linkKind: String? = null,
    val linkHref: String? = null,
    val linkLabel: String? = null,
    val linkUrl: String? = null,
)
