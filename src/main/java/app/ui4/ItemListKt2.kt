/*
 * Builds a vertically scrolling screen with a title, one or more item sections, an optional image
 * and, at the bottom, the action buttons. ItemList wraps a single section in a one-element list
 * and hands everything to ItemListBody, which does all the drawing. The primary taggedItem is
 * always shown. Passing busyItem switches the bottom from one full-width button to a paired layout
 * whose second button is marked busy.
 */
package app.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.button.ActionButtons
import app.button.ButtonConfig
import app.button.ButtonSize
import app.button.Outcome
import app.button.TaggedItem
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.ui.content.ContentState
import app.ui.content.SectionLayouts
import app.ui.section.SectionList
import app.ui.section.TextSize
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import ui.banner.Banner
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Convenience entry for a single section: every other argument is passed through unchanged.
 */
@Composable
fun ItemList(
    title: String,
    section: TitledItems,
    taggedItem: TaggedItem,
    modifier: Modifier = Modifier,
    style: Banner.BannerStyle = Banner.BannerStyle.BODY_ONLY,
    busyItem: TaggedItem? = null,
    image: IntLabelPair? = null
) {
    ItemListBody(
        title = title,
        sections = persistentListOf(section),
        taggedItem = taggedItem,
        modifier = modifier,
        style = style,
        busyItem = busyItem,
        image = image
    )
}

/**
 * Sections are drawn in list order, each with its optional title above its items. The image and
 * buttons follow after the last section.
 */
@Composable
fun ItemListBody(
    title: String,
    sections: ImmutableList<TitledItems>,
    taggedItem: TaggedItem,
    modifier: Modifier = Modifier,
    style: Banner.BannerStyle = Banner.BannerStyle.BODY_ONLY,
    busyItem: TaggedItem? = null,
    image: IntLabelPair? = null
) {
    LayoutComponents.ResponsiveContainer(modifier = modifier.fillMaxSize()) {
        // Padding comes after verticalScroll in the chain, so the side margins sit inside the
        // scrolled content rather than around the viewport.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppDimensions.sizeDp24),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SpacerSizes.spacer1()
            TextBlock(title = title)
            SpacerSizes.spacer1()
            // A section whose title is null gets no header text and starts directly with its
            // items.
            sections.forEachIndexed { idx, section ->
                section.title?.let { secTitle ->
                    Text(
                        text = secTitle,
                        style = AppTheme.typography.sectionTitle(),
                        modifier = Modifier.padding(bottom = AppDimensions.sizeDp12)
                    )
                }
                SectionList.showSection(
                    items = section.items,
                    textSize = TextSize.MEDIUM,
                    style = style
                )
                // Adds the gap only between sections. With three sections, indices 0 and 1 get a
                // spacer after them and index 2 does not. A single section gets none.
                if (idx != sections.lastIndex && sections.size > 1) SpacerSizes.spacer4()
            }

            SpacerSizes.spacer1()
            // img.index is used as the drawable resource id and img.label as its accessibility
            // description. The height is fixed, and the width is at least that same size but
            // otherwise unbounded.
            image?.let { img ->
                Image(
                    painter = painterResource(id = img.index),
                    contentDescription = img.label,
                    modifier = Modifier
                        .height(AppDimensions.sizeDp64Wide)
                        .widthIn(min = AppDimensions.sizeDp64Wide, max = Dp.Infinity)
                )
                SpacerSizes.spacer1()
            }

            // A non-null busyItem selects the paired state: taggedItem with its default config,
            // and busyItem with Outcome.Busy.
            if (busyItem != null) {
                SectionLayouts.StateContent(
                    ContentState.PairState(
                        ButtonConfig(taggedItem),
                        ButtonConfig(busyItem, Outcome.Busy)
                    )
                )
            } else {
                // Without a busy item, only taggedItem is shown, as a large full-width button
                // using the modifier derived from the item itself.
                ActionButtons.ActionButton(taggedItem, taggedItem.toModifier(), ButtonSize.LargeFullWidth)
            }
            SpacerSizes.spacer1()
        }
    }
}
