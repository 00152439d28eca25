package app.strings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shows the text of a [TextRepeatView].
 */
@Composable
internal fun TextRepeatView.MultiLineText() {
    Text(text = text)
}
