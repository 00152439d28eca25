/*
 * Feed entries: a labelled link, or a section of settings, optional text and image sources.
 */
package app.viewmodels2

import dev.drewhamilton.poko.Poko

sealed class FeedItem {
    @Poko class Link(val label: String, val url: String) : FeedItem()

    @Poko class Section(
        val settings: List<DropdownSetting>,
        val text: String?,
        val links: List<ImageSource>,
    ) : FeedItem()
}
