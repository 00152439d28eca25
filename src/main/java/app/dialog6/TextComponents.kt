/*
 * Two dialog text composables, both extensions on AlertDialogState, that inset content
 * horizontally by AppDimensions.sizeDp24: ScrollableText shows body text that scrolls vertically
 * when taller than its space, and HeadingText shows a line marked as a heading, with a minimum
 * height and optional horizontal centering.
 */
package app.dialog6

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

@Composable
fun AlertDialogState.ScrollableText(text: String,
                   color: Color = MaterialTheme.colorScheme.onSurface,
                   style: TextStyle = AppTheme.typography.dialogText()) {
    // Remembered so the scroll position survives recomposition.
    val scroll = rememberScrollState()
    // Padding comes before verticalScroll, so the inset stays fixed outside the scrolling area
    // instead of scrolling with the text.
    Text(modifier = Modifier.padding(
        start  = AppDimensions.sizeDp24,
        end    = AppDimensions.sizeDp24,
        bottom = AppDimensions.sizeDp32,
    ).verticalScroll(scroll),
        text  = text, color = color, style = style,
    )
}

@Composable
fun AlertDialogState.HeadingText(text: String,
                color: Color = MaterialTheme.colorScheme.onSurface,
                style: TextStyle = AppTheme.typography.bodyMedium(), centered: Boolean = false) {
    val align  = if (centered) Alignment.CenterHorizontally else Alignment.Start
    // wrapContentHeight centers the text vertically inside the minimum height, and
    // wrapContentWidth places it at the start or center of the full padded width; the heading
    // semantics let screen readers jump to it.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(start = AppDimensions.sizeDp24, end = AppDimensions.sizeDp24)
        .defaultMinSize(minHeight = AppDimensions.sizeDp64)
        .wrapContentHeight(Alignment.CenterVertically)
        .wrapContentWidth(align)
        .semantics { heading() }

    Text(modifier = modifier, text = text, color = color, style = style)
}
