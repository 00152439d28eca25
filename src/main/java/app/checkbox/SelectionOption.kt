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
}
