/*
 * Models a list row as plain text or as a title plus a subtitle.
 */
package app.list

import ui.banner.Banner

sealed class Row {
    data class SingleRow(val text: String) : Row()
    data class PairRow(val title: String, val subtitle: String) : Row()

    /**
     * A SingleRow passes its text only as the banner's subtitle.
     */
    fun toBannerContent(): Banner.BannerContent = when (this) {
        is SingleRow -> Banner.BannerContent(subtitle = text)
        is PairRow -> Banner.BannerContent(title = title, subtitle = subtitle)
    }
}
