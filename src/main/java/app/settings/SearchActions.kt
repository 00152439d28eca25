/*
 * Groups a search screen's selection, back, dismiss and query-change callbacks with its title,
 * content and bottom-bar composable slots.
 */
package app.settings

import androidx.compose.runtime.Composable

data class SearchActions(
    val onSelect: (Any) -> Unit,
    val onBack: () -> Unit,
    val onDismiss: () -> Unit,
    val onQueryChange: (String) -> Unit,
    val title: @Composable () -> Unit,
    val content: @Composable () -> Unit,
    val bottomBar: @Composable () -> Unit
)
