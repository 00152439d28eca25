package app.list3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.AppTheme
import app.ui.util.scaleTextStyle

object Texts {
    @Composable
    fun HeadingText (text: String, modifier : Modifier = Modifier, overflow: TextOverflow = TextOverflow.Clip,
        onTextLayout: (TextLayoutResult) -> Unit = { }, color: Color = Color.Unspecified, maxLines: Int = Int.MAX_VALUE,){
        // Marks the text as a heading for accessibility. Alignment is always Start, and the style
        // is always scaled body text.
        Text (text = text, modifier = modifier.semantics { heading() }, onTextLayout = onTextLayout,
            color = color, textAlign = TextAlign.Start,
            maxLines = maxLines, style = scaleTextStyle(AppTheme.typography.bodyText),
            overflow = overflow
        )
    }
}

/**
 * Plain text for a bar title. It takes no style of its own, so inside a top app bar's title slot it
 * is drawn in the bar's title style.
 */
@Composable
fun Caption(
    text: String,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(text = text, modifier = modifier, color = color, overflow = overflow, maxLines = maxLines)
}
