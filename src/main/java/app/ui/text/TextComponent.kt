package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [app.text.TextComponent], for the callers that render it through this object. */
object TextComponent {
    @Composable
    fun render(text: String, modifier: Modifier = Modifier) = app.text.TextComponent(text = text, modifier = modifier)
}
