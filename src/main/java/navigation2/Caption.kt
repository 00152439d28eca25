package navigation2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.data2.Tab

/**
 * One item of the bottom navigation bar: its tab, title and icon, and, for a tab that shows a count
 * badge, the labels for one and for several.
 */
data class Caption(
    val tab: Tab,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val badgeLabels: Plural? = null,
) {
    /** The badge labels: [singleRes] for a count of one, [pluralRes] formatted with a larger count. */
    data class Plural(
        @StringRes val singleRes: Int,
        @StringRes val pluralRes: Int,
    )
}
