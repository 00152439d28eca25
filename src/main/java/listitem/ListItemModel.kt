package listitem

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** What a list item shows. */
sealed class ListItemModel {
    /**
     * A text item: [title] over an optional [subtitle], a divider under it when [showDivider], and
     * [semantics] for screen readers.
     */
    data class Text(
        val title: String,
        val subtitle: String? = null,
        val showDivider: Boolean = true,
        val semantics: SemanticsPropertyReceiver.() -> Unit = {},
    ) : ListItemModel()
}
