/*
 * Draws a row of boxCount slots for a short typed code and tells accessibility services how many
 * characters have been entered. Slot i shows the uppercased character at position i, or a blank if
 * there is none, so text longer than boxCount is cut off. The row's description and live-region
 * flag are worked out again on every composition from the text length alone. The CodeBoxes object
 * forwards to the top-level function with the same defaults.
 */
package app.ui9

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import app.strings.StringIds3
import app.ui.theme.AppDimensions
import app.ui.theme.ThemeColors
import app.ui.transition.StatusLabel
import ui.animation.infiniteOffset

@Composable
fun CharacterBoxes(
    text: String,
    modifier: Modifier = Modifier,
    highlighted: Boolean = false,
    isSuccess: Boolean = false,
    animated: Boolean = false,
    boxCount: Int = 5
) {
    var announced by remember { mutableStateOf(false) }
    // The description exists only while the text is shorter than boxCount. With boxCount 5, "ab"
    // formats 2 and 5 into the string, while "abcde" or any longer text gives null and the row
    // gets no added semantics.
    val description = if (text.length < boxCount) {
        stringResource(StringIds3.enteredCharactersDescription, text.length, boxCount)
    } else null
    // Only announce as a live region while input is partially entered
    announced = text.isNotEmpty() && text.length < boxCount
    val boxModifier = modifier.defaultMinSize(minHeight = AppDimensions.sizeDp32)
        .then(
            if (description != null) Modifier.semantics(mergeDescendants = true) {
                contentDescription = description
                if (announced) liveRegion = LiveRegionMode.Polite
            } else Modifier
        )
    Row(
        modifier = boxModifier,
        horizontalArrangement = Arrangement.spacedBy(
            AppDimensions.sizeDp24,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textColor = if (isSuccess) Color.White else ThemeColors.onPrimaryColor
        val dimmedColor = if (isSuccess) ThemeColors.whiteAlpha30 else ThemeColors.onPrimaryAlpha30
        for (i in 0 until boxCount) {
            // For "ab" in five slots, slots 0 and 1 show A and B, and slots 2 to 4 show a space
            // with state false.
            val char = text.getOrElse(i) { ' ' }.toString().uppercase()
            // When animated is set, each slot's offset starts 80 ms after the previous one, so
            // slot 4 starts at 320 ms.
            StatusLabel(
                state = i in text.indices,
                isIcon = highlighted,
                text = char,
                color = textColor,
                inactiveColor = dimmedColor,
                modifier = if (animated) Modifier.infiniteOffset(startOffsetMillis = i * 80) else Modifier
            )
        }
    }
}

/** Callers reach the functions of this file through [CodeBoxes]. */
object CodeBoxes {
    @Composable
    fun CharacterBoxes(
        text: String,
        modifier: Modifier = Modifier,
        highlighted: Boolean = false,
        isSuccess: Boolean = false,
        animated: Boolean = false,
        boxCount: Int = 5
    ) = app.ui9.CharacterBoxes(text = text, modifier = modifier, highlighted = highlighted, isSuccess = isSuccess, animated = animated, boxCount = boxCount)
}
