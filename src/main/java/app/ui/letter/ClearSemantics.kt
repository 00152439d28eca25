/*
 * Provides one shared, empty semantics block that sets no properties when applied.
 */
package app.ui.letter

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class ClearSemantics {
    companion object {
        val instance: SemanticsPropertyReceiver.() -> Unit = {}
    }
}
