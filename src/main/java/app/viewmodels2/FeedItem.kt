package app.viewmodels2

import dev.drewhamilton.poko.Poko

/**
 * Poko generates equals, hashCode and toString from constructor properties.
 */
sealed class FeedItem {
    @Poko class Link(val name: String, val url: String) : FeedItem()

    @Poko class Section(
        val items: List<DropdownSetting>,
        val header: String?,
        val links: List<ImageSource>,
    ) : FeedItem()
}
