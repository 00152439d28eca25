package app.ui.compose

import androidx.compose.runtime.Composable

/**
 * Single object-held lambda, identical for every caller that uses it.
 */
object EmptyPlaceholderContent {
    // Renders nothing for the given item.
    val content: @Composable (Any?) -> Unit = { }
}
