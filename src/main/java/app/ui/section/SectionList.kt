package app.ui.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import ui.banner.Banner

/** Text size of a section's title. */
enum class TextSize {
    EXTRA_SMALL,
    SMALL,
    MEDIUM;

    /** The theme style of this size. */
    @Composable
    fun style(): TextStyle = when (this) {
        EXTRA_SMALL -> AppTheme.typography.labelSmall
        SMALL -> AppTheme.typography.bodySmall
        MEDIUM -> AppTheme.typography.bodyMedium
    }
}

/** A list of banners under an optional title. */
object SectionList {
    /**
     * Shows [title] in the style of [textSize], then each banner of [items] in [style]; items that
     * are not banners are left out.
     */
    @Composable
    fun showSection(
        items: ImmutableList<*>,
        textSize: TextSize,
        style: Banner.BannerStyle = Banner.BannerStyle.PLAIN,
        title: String? = null,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(AppDimensions.sizeDp8),
        ) {
            title?.let { Text(text = it, style = textSize.style()) }
            items.filterIsInstance<Banner.BannerContent>().forEach { content ->
                Banner.Render(content = content, style = style)
            }
        }
    }
}

/** [SectionList.showSection] as screens import it. */
@Composable
fun showSection(
    items: ImmutableList<*>,
    textSize: TextSize,
    style: Banner.BannerStyle = Banner.BannerStyle.PLAIN,
    title: String? = null,
    modifier: Modifier = Modifier,
) = SectionList.showSection(items, textSize, style, title, modifier)
