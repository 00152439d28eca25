/*
 * Draws a button's label and, while loading, a spinner centred over it, using bold text for both
 * large size classes and normal text for Small. The label's layout result goes to an
 * OverflowCheck, which calls onOverflow when the text is clipped or wraps past one line.
 */
package app.button

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.AppDimensions

class LoadingContent(
    private val size: WindowSizeClass,
    private val text: String,
    private val onOverflow: () -> Unit,
) {
    @Composable
    fun Content(state: ItemState) {
        // The text stays in place while loading so the button keeps its size.
        val alpha: Float = if (state == ItemState.LOADING) 0f else 1f
        val weight = when (size) {
            WindowSizeClass.Small -> FontWeight.Normal
            WindowSizeClass.LargeFlexibleWidth -> FontWeight.Bold
            WindowSizeClass.LargeFullWidth -> FontWeight.Bold
        }
        Box(contentAlignment = Alignment.Center) {
            // The text is still laid out at alpha 0, so overflow is reported even while loading.
            // remember is keyed on onOverflow, so a new OverflowCheck is built only when the
            // callback changes.
            Text(
                modifier = Modifier.alpha(alpha),
                text = text,
                fontWeight = weight,
                textAlign = TextAlign.Center,
                onTextLayout = remember(onOverflow) { OverflowCheck(onOverflow) },
            )
            // The Box centres both children, so the spinner sits on top of the invisible label.
            if (state == ItemState.LOADING) {
                CircularProgressIndicator(
                    modifier = Modifier.size(AppDimensions.sizeDp24Wide),
                    color = MaterialTheme.colorScheme.secondary,
                    strokeWidth = AppDimensions.sizeDp3,
                )
            }
        }
    }
}
