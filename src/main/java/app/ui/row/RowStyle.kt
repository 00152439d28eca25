package app.ui.row

import ui.banner.Banner

/** The [Banner.BannerStyle] values under the names that list rows use. */
object RowStyle {
    /** A row that draws its icon beside the text. */
    val IconRow: Banner.BannerStyle get() = Banner.BannerStyle.ICON_ROW
}
