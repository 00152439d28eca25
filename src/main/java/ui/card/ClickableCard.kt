/*
 * Draws a fixed-size tappable card that shows one text button and reports itself to accessibility
 * as a single clickable node. The card's semantics replace those of everything inside it, and its
 * click action calls the same callback as the visible button.
 */
package ui.card

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.button.AlignedTextButton
import app.button.TaggedItem
import app.strings.StringLookup
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors
import app.ui.util.FontScaleUtils

@Composable
fun clickableCard(text: String, onItemClick: () -> Unit, modifier: Modifier = Modifier) {
    val fontScale = LocalDensity.current.fontScale
    // The whole card is exposed to accessibility as a single clickable node
    val cardSemantic = remember<SemanticsPropertyReceiver.() -> Unit>(text, onItemClick) {
                    {
                        // Returning true reports the action as handled. The block is remembered
                        // keyed on text and onItemClick, so a new callback or text rebuilds it
                        // instead of keeping a stale one.
                        onClick { onItemClick(); true }
                        testTag = StringLookup.lookup(27560)
                        // removePrefix returns the text unchanged when it does not start with the
                        // looked-up prefix.
                        contentDescription = text.removePrefix(StringLookup.lookup(27561))
                    }
    }
    // clearAndSetSemantics drops the semantics of the inner button, so screen readers see only
    // this card's node.
    Card(
                    modifier = modifier
                        .clearAndSetSemantics(cardSemantic)
                        .width(FontScaleUtils.scaleDpByFontScale(140.dp, fontScale, 0.65f))
                        .height(FontScaleUtils.scaleDpByFontScale(120.dp, fontScale, 0.65f)),
                    shape = RoundedCornerShape(AppDimensions.sizeDp12Tall),
                    colors = CardDefaults.cardColors(containerColor = ThemeColors.errorContainerColor)
    ) {
        // ✅ Inner Box always fills the Card
        Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = AppDimensions.sizeDp12, top = AppDimensions.sizeDp12, end = AppDimensions.sizeDp12,
                                bottom = 0.dp
                            ),

                        contentAlignment = Alignment.BottomStart
        ) {
            // Touch input reaches this button directly, while accessibility clicks go through
            // cardSemantic, because this button's own semantics are cleared.
            AlignedTextButton.ShowTextButton(
                            TaggedItem(text) {
                                // This is the same callback the semantic onClick invokes, so touch
                                // and accessibility clicks have the same effect.
                                onItemClick()
                            },
                            textAlign = TextAlign.Start
            )
        }
    }
}
