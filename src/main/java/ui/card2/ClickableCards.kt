/*
 * Renders a full-width rounded card whose padded content area acts as one button and calls
 * onClick. Padding is chosen from the font-scale check and whether a leading icon is present. An
 * optional icon, sized by font scale, sits before a text column holding the title and optional
 * subtitle.
 */
package ui.card2

import app.action.LabelItem
import compose.adaptive.AdaptiveLayouts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.icons.SpacerSizes
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.util.FontScaleUtils

/**
 * Card with optional leading icon, title and optional subtitle.
 * The whole content is clickable.
 *
 * Uses fillMaxWidth to fill the available width.
 *
 * @param title Primary text
 * @param modifier Applied to card
 * @param subtitle Secondary text
 * @param item LabelItem with leading icon
 * @param onClick Card click handler
 */
@Composable
fun ClickableCard(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    item: LabelItem? = null,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
    ) {
        val context = LocalContext.current
        // Read once per composition; it drives both the start padding and the vertical padding
        // below.
        val hasLargeFont = FontScaleUtils.hasLargeFontScale(context = context)
        // Clickable comes before the padding added at the AdaptiveStack call, so the padding falls
        // inside the click and ripple bounds. IntrinsicSize.Min gives the content a finite height,
        // which the text column's fillMaxHeight needs.
        val rowModifier = Modifier
            .clickable(role = Role.Button, onClick = onClick)
            .height(IntrinsicSize.Min)
        // Example: with an icon and normal font, start is sizeDp8 and top and bottom are sizeDp12.
        // With large font, start, top and bottom are all sizeDp16, icon or not.
        val startPadding = if (item != null && !hasLargeFont) AppDimensions.sizeDp8 else AppDimensions.sizeDp16
        val endPadding = AppDimensions.sizeDp16
        val topPadding = if (hasLargeFont) AppDimensions.sizeDp16 else AppDimensions.sizeDp12
        val bottomPadding = if (hasLargeFont) AppDimensions.sizeDp16 else AppDimensions.sizeDp12
        AdaptiveLayouts.AdaptiveStack(
            modifier = rowModifier.padding(
                start = startPadding,
                top = topPadding,
                end = endPadding,
                bottom = bottomPadding
            ),
            verticalAlignment = Alignment.Top
        ) {
            // When item is null, neither the icon nor its spacer is emitted.
            item?.let {
                // The icon size is size24Wide scaled by the current font scale, with 0.8f passed
                // as the third argument.
                Image(
                    painter = painterResource(it.key),
                    contentDescription = it.title,
                    modifier = it.modifier.size(
                        FontScaleUtils.scaleDpByFontScale(
                            AppDimensions.size24Wide, LocalDensity.current.fontScale, 0.8f))
                )
                SpacerSizes.spacer5()
            }
            // weight(1f) gives the text the width left after the icon and spacer; with
            // fillMaxHeight, Center aligns the text vertically within the row height.
            Column(modifier = Modifier.weight(1f).fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start) {
                Text(text = title, style = AppTheme.typography.cardTitle)
                subtitle?.let {
                    Text(text = it, style = AppTheme.typography.cardSubtitle)
                }
            }
        }
    }
}
