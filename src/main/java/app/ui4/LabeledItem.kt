/*
 * Pairs a label with a test tag and an optional semantics block.
 */
package app.ui4

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

data class LabeledItem(
    val label: String,
    val testTag: String,
    val semantics: SemanticsPropertyReceiver.() -> Unit = {},
)
