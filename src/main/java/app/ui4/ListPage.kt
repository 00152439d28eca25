/*
 * Builds a scrollable page from a title, one or more images, an optional footer text block and a
 * pair of buttons made from two tagged items. Everything sits in a responsive container that holds
 * a padded, vertically scrolling column centred horizontally. The top-level function does all the
 * layout, and the ListPage object only forwards its arguments to it.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.button.ButtonConfig
import app.button.Outcome
import app.button.TaggedItem
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.ui.content.ContentState
import app.ui.content.StateContent
import app.ui.theme.AppTheme
import app.ui.theme.sizeDp16
import app.ui.theme.sizeDp24
import kotlinx.collections.immutable.ImmutableList
import shape.ImageComposables
import shape.ImageSpec

/**
 * The images list must hold at least one entry, because the single-image branch reads its first
 * element. Each section is separated by a SpacerSizes spacer, with spacer4 used before the
 * buttons.
 */
@Composable
fun ListPageContent(
    title: String,
    primary: TaggedItem,
    secondary: TaggedItem,
    images: ImmutableList<ImageSpec>,
    footerItems: ImmutableList<String>,
    modifier: Modifier = Modifier,
    ) {
    LayoutComponents.ResponsiveContainer(
        modifier = modifier.fillMaxSize()
    ) {
        // The horizontal padding comes before verticalScroll, so the side margins stay fixed and
        // only the content inside them scrolls.
        Column(
            modifier = Modifier
                .padding(start = sizeDp24, end = sizeDp24)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

                SpacerSizes.spacer1()
                // The title fills the second argument of TextBlock, and the remaining slots are
                // left null or false.
                app.ui.textblock.TextBlock(Modifier, title, null, null, null, null, false, false)

                SpacerSizes.spacer1()
                // Several images are stacked with their captions; a single one is shown on its own.
                if (images.size > 1) {
                    Column(
                        modifier =
                            Modifier,
                        verticalArrangement = Arrangement.spacedBy(sizeDp24),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each image gets its own column, so its caption sits directly above it,
                        // while the outer spacedBy(sizeDp24) adds the gap between images.
                        images.forEach { imageSpec ->
                            Column(
                                modifier =
                                    Modifier,
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // A caption is drawn only when the description is neither null nor
                                // empty, so images without text show no blank padded row.
                                imageSpec.description?.let {
                                    if (it.isNotEmpty()) {
                                        Text(
                                            text = it,
                                            modifier = Modifier
                                                .padding(start = 2.dp, top = sizeDp16, end = sizeDp24, bottom = sizeDp16),
                                            style = AppTheme.typography.bodyLarge
                                        )
                                    }
                                }
                                ImageComposables.AvatarImage(imageSpec)
                            }
                        }
                    }
                } else {
                    // With exactly one image, no caption is shown. With zero images, first()
                    // throws NoSuchElementException.
                    ImageComposables.AvatarImage(images.first())
                }
                // The spacer is inside this check, so an empty footer list adds no extra gap
                // before the buttons.
                if (footerItems.isNotEmpty()) {
                    SpacerSizes.spacer1()
                    app.ui.textblock.TextBlock(
                        Modifier,
                        null,
                        null,
                        null,
                        null,
                        footerItems,
                        false,
                        false
                    )
                }

                SpacerSizes.spacer4()

            // The second button alone is given the Outcome.Busy style, and the first keeps the
            // default style of ButtonConfig.
            ContentState.SplitState(
                first = ButtonConfig(item = primary),
                second = ButtonConfig(item = secondary, style = Outcome.Busy)
            )
                .StateContent()

            SpacerSizes.spacer1()
        }
    }

}

/** Callers reach the functions of this file through [ListPage]. */
object ListPage {
    /**
     * Passes every argument by name to the top-level function, so both entry points render the
     * same page.
     */
    @Composable
    fun ListPageContent(
        title: String,
        primary: TaggedItem,
        secondary: TaggedItem,
        images: ImmutableList<ImageSpec>,
        footerItems: ImmutableList<String>,
        modifier: Modifier = Modifier
    ) = app.ui4.ListPageContent(title = title, primary = primary, secondary = secondary, images = images, footerItems = footerItems, modifier = modifier)
}
