/*
 * Draws a wide card in the error-container color with a body text and, when textButton is given, a
 * text button beneath it that shares the same onClick. The card's child semantics are replaced by
 * one description and one click action, so accessibility services treat the whole card as a single
 * element.
 */
package ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.style.TextAlign
import app.button.AlignedTextButton
import app.button.TaggedItem
import app.button2.CardStyle
import app.button2.StyledCard
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

@Composable
fun clickableItem(
    textContent: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textButton: String? = null
) {
    StyledCard(
        style = CardStyle.Wide,
        modifier = modifier
            .clearAndSetSemantics {
                // The description is textContent followed by the button label with a looked-up
                // prefix removed; a null textButton adds nothing, so "Body" stays "Body".
                contentDescription = textContent +
                        textButton
                            ?.removePrefix(StringLookup.decode(36369))
                            .orEmpty()
                onClick {
                    onClick()
                    // Returning true tells the accessibility framework that the click action was
                    // handled.
                    true
                }
            }
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true),
        containerColor = ThemeColors.errorContainerColor
    ) {
        // Bottom padding drops to sizeDp4 when a button follows the text and stays sizeDp16
        // otherwise.
        Column(
            modifier = Modifier.padding(
                start = AppDimensions.sizeDp16,
                top = AppDimensions.sizeDp16,
                end = AppDimensions.sizeDp16,
                bottom = if ( textButton != null ) AppDimensions.sizeDp4 else AppDimensions.sizeDp16
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                textContent,
                style = AppTheme.typography.bodyLarge
            )

            if (textButton != null) {
                // The button reuses onClick, so tapping it and activating the card run the same
                // callback.
                AlignedTextButton.ShowTextButton(TaggedItem(textButton, onClick = onClick ), textAlign = TextAlign.Start)
            }
        }
    }
}
