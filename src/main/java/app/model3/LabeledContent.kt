/*
 * Pairs an optional label with optional composable content; either may be null.
 */
package app.model3

import androidx.compose.runtime.Composable

data class LabeledContent(
    val label: String?,
    val content: (@Composable () -> Unit)?
)
