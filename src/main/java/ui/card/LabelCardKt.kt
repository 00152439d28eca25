/*
 * Renders a wide, fixed-height card whose only content is a label button pinned to the
 * bottom-left. Activating the card through accessibility and pressing the button call the same
 * action.
 */
package ui.card

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.button.ShowTextButton
import app.button.TaggedItem
import app.button2.CardStyle
import app.button2.StyledCard
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors
import app.ui.util.FontScaleUtils
import app.strings.bk_2

@Composable
fun LabelCard(
    label: String,
    action: () -> Unit,
    modifier: Modifier = Modifier
) {
    val fontScale = LocalDensity.current.fontScale

    StyledCard(
        style = CardStyle.Wide,
        modifier = modifier
            .clearAndSetSemantics {
                onClick {
                    action.invoke()
                    true
                }
                // Screen readers hear only the label; the string from bk_2.a(22343) is removed
                // when the label starts with it.
                contentDescription = label.removePrefix(bk_2.a(22343))
            }
            .height(FontScaleUtils.scaleDpByFontScale(140.dp, fontScale, 0.8f)),
        containerColor = ThemeColors.errorContainerColor

    ) {
        // BottomStart alignment inside the full-size Box keeps the button at the bottom, with 16dp
        // side padding and 4dp bottom padding.
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(
            start = AppDimensions.sizeDp16,
            top = 0.dp,
            end = AppDimensions.sizeDp16,
            bottom = AppDimensions.sizeDp4
        ),
            contentAlignment = Alignment.BottomStart
        ) {
            // TextAlign.Left aligns to the left edge in both left-to-right and right-to-left
            // layouts, unlike Start in ActionCard.
            ShowTextButton(
                TaggedItem(
                    text = label,
                    action = action
                ),
                textAlign = TextAlign.Left)
        }
    }
}
