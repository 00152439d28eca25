/*
 * Draws a wide card in the error-container color with a title stacked above a left-aligned text
 * button for one item. The caller's modifier is extended before it reaches the card, and an inner
 * column pads the two texts and places them from the top-start.
 */
package app.ui.column

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.button.AlignedTextButton
import app.button.TaggedItem
import app.button2.CardStyle
import app.button2.StyledCard
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

object TitledColumn {
    @Composable
    fun renderTitled(
        title: String,
        item: TaggedItem,
        modifier: Modifier = Modifier,
    ) {
        // Chaining fillMaxWidth and wrapContentHeight(unbounded = true) onto the caller's modifier
        // makes the card span the available width. The card is then measured at its content's own
        // height, even when that is taller than the parent allows.
        StyledCard(
            style = CardStyle.Wide,
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(unbounded = true),
            containerColor = ThemeColors.errorContainerColor
        ) {
            // The bottom inset uses sizeDp8 while the other three sides use sizeDp16, which leaves
            // less space below the button than around the rest of the content.
            Column(
                modifier = Modifier.padding(
                    start = AppDimensions.sizeDp16,
                    top = AppDimensions.sizeDp16,
                    end = AppDimensions.sizeDp16,
                    bottom = AppDimensions.sizeDp8
                ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = AppTheme.typography.bodyLarge.copy(
                        color = ThemeColors.onPrimaryColor,
                    )
                )
                // The button is given the same onPrimaryColor as the title, so both texts share
                // one color on the error-container background.
                AlignedTextButton.ShowTextButton(
                    item = item,
                    color = ThemeColors.onPrimaryColor,
                    textAlign = TextAlign.Left
                )
            }
        }
    }
}
