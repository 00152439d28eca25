package app.ui.compose

import androidx.compose.runtime.Composable

/**
 * One shared instance, so every caller receives the same lambda.
 */
object EmptySlotContent {
    // Renders nothing for the given item.
    val content: @Composable (Any?) -> Unit = { }
}
