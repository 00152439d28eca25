package app.ui4

import kotlinx.collections.immutable.ImmutableList
import ui.banner.Banner

/** One item of a grouped list: its banners, shown together. */
data class ListItem(
    val items: ImmutableList<Banner.BannerContent>
)
