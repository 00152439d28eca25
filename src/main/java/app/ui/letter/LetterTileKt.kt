/*
 * Shows one underlined letter slot. It shows the character of letters at index, uppercased, or a
 * placeholder in fallbackColor when index is out of range. Crossfade is keyed on index, so only an
 * index change fades old content into new over 75 ms. The underline always uses color.
 */
package app.ui.letter

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.strings.bk_2
import java.util.Locale

@Composable
fun LetterTile(
    index: Int,
    letters: String,
    color: Color,
    fallbackColor: Color,
    modifier: Modifier = Modifier,
) {
    // drawWithContent sits outside the padding, so its size includes the 8 dp bottom padding,
    // which leaves that gap between the text and the line. A new letters value at the same index
    // recomposes without a fade.
    Crossfade(
        targetState = index,
        modifier = modifier
            .drawWithContent {
                // This converts through the current density, for example to 4 px at density 2. The
                // stroke is centred on size.height, so half of it extends past the bottom edge.
                val strokeWidth = 2.dp.toPx()

                drawContent()

                // Underline along the bottom edge, drawn over the content.
                drawLine(
                    color = color,
                    start = Offset(0f, size.height),
                    end = Offset(size.width, size.height),
                    strokeWidth = strokeWidth,
                )
            }
            .padding(bottom = AppDimensions.sizeDp8()),
        animationSpec = tween(durationMillis = 75),
        label = bk_2.a(5528),
    ) { idx ->
        if (idx < 0 || idx >= letters.length) {
            // Placeholder shown when the index is outside the letters; hidden from accessibility and focus.
            Text(
                text = bk_2.a(54084),
                modifier = Modifier
                    .width(AppDimensions.sizeDp24())
                    .clearAndSetSemantics(ClearSemantics.instance)
                    .focusable(false),
                color = fallbackColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.textStyle(),
            )
        } else {
            // Locale.ROOT keeps the result independent of the device locale. The result can be
            // longer than one character, since "ß" becomes "SS", and the fixed 24 dp width must
            // hold it.
            Text(
                text = letters[idx].toString().uppercase(Locale.ROOT),
                modifier = Modifier.width(AppDimensions.sizeDp24()),
                color = color,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.textStyle(),
            )
        }
    }
}
