package app.checkbox

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Representa uma opção individual no domínio.
 * Inclui o rótulo e a lógica específica de interação (onToggle) e semântica (semantics).
 */
sealed class SelectionOption {
    /**
     * onToggle defaults to a no-op, but semantics has no default and must always be supplied.
     */
    data class SelectionItem(
        val label: String,
        val checked: Boolean,
        val onToggle: (Boolean) -> Unit = {},
        val semantics: (SemanticsPropertyReceiver.() -> Unit)
    ) : SelectionOption()

    companion object {
        /** A [SelectionItem] with no semantics of its own, for callers that name the class itself. */
        operator fun invoke(label: String, isChecked: Boolean, onToggle: (Boolean) -> Unit = {}): SelectionItem =
            SelectionItem(label = label, checked = isChecked, onToggle = onToggle, semantics = {})
    }
}
