package app.list

import ui.banner.Banner

sealed class Row {
    data class SingleRow(val text: String) : Row()
    data class PairRow(val title: String, val subtitle: String) : Row()

    /**
     * SingleRow fills only the message and leaves the title empty.
     */
    fun toBannerContent(): Banner.BannerContent = when (this) {
        is SingleRow -> Banner.BannerContent(title = null, message = text)
        is PairRow -> Banner.BannerContent(title = title, message = subtitle)
    }
}
