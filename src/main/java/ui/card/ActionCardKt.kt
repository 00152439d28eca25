/*
 * Renders a wide, fixed-height card with a title at the top, an optional 64dp image to its right,
 * and a description button at the bottom. The same action callback is fired by the description
 * button and by the card's accessibility click. Semantics are replaced on the card, so screen
 * readers see one node announcing title and description together.
 */
package ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.action.ImageFromSource
import app.button.ShowTextButton
import app.button.TaggedItem
import app.button2.CardStyle
import app.button2.StyledCard
import app.model.Tag
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors
import app.ui.util.FontScaleUtils
import app.strings.bk_2

@Composable
fun ActionCard(
    title: String,
    description: String,
    action : () -> Unit,
    modifier: Modifier = Modifier,
    imageTag: String? = null,
    imageContent: @Composable BoxScope.(String) -> Unit = {}
) {
    // The font scale is read here so the card's height can grow with the user's text size; the
    // height comes from the 140dp base, this scale and the 0.8f factor.
    val fontScale = LocalDensity.current.fontScale

    StyledCard(
        style = CardStyle.Wide,
        modifier = modifier
            .clearAndSetSemantics {
                // Because clearAndSetSemantics drops the children's own click actions, this is the
                // only click screen readers can trigger; returning true reports it as handled.
                onClick(){
                    action.invoke()
                    true
                }
                // The title and the trimmed description are joined with no separator. The string
                // from bk_2.a(10548) is removed only when the description starts with it;
                // otherwise the description is read unchanged.
                contentDescription = title + description.removePrefix(bk_2.a(10548))
            }
            .height(FontScaleUtils.scaleDpByFontScale(140.dp, fontScale, 0.8f)),
        containerColor = ThemeColors.errorContainerColor
    ) {
        // With fillMaxHeight and SpaceBetween, the title row stays at the top of the card and the
        // button at the bottom.
        Column (
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,

            ) {
            // weight(1f) gives this row all the height the button does not need, so a long title
            // is clipped rather than pushing the button out of the card.
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppDimensions.sizeDp16,
                        top = AppDimensions.sizeDp12,
                        end = AppDimensions.sizeDp12,
                        bottom = AppDimensions.sizeDp4
                    )
                    .weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The weight lets the title take whatever width the image leaves. It wraps up to
                // five lines and then ends in an ellipsis.
                Text(
                    text = title,
                    modifier = Modifier.padding(end = AppDimensions.sizeDp12)
                        .weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5,
                    style = AppTheme.typography.textStyle()
                    )
                // When imageTag is null, no image is composed and the title spans the full row;
                // otherwise the tag is passed through to imageContent inside the placeholder Box.
                if (imageTag != null) {
                    ImageFromSource(
                        Tag(imageTag),
                        null,
                        modifier=Modifier.size(64.dp),
                        content = { placeholderModifier, _ -> Box(placeholderModifier) { imageContent(imageTag) } }
                    )
                }
            }
            ShowTextButton(
                TaggedItem(
                    text = description,
                    action = action
                ),
                modifier = Modifier.padding(
                    start = AppDimensions.sizeDp16,
                    top = 0.dp,
                    end = AppDimensions.sizeDp12,
                    bottom = AppDimensions.sizeDp4
                ),
                textAlign = TextAlign.Start
            )
        }

    }
}
