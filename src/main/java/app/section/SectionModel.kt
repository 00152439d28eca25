/*
 * Holds one section's display data: an immutable item list, optional header and footer text, and
 * flags for card wrapping and dividers.
 */
package app.section

import app.list2.UiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SectionModel(
    val items: ImmutableList<UiState>,
    val header: String? = null,
    val footer: String? = null,
    val hasAction: Boolean = true,
    val showDividers: Boolean = true,
) {
    /**
     * Wraps a single item in a one-element persistent list, keeping the primary constructor's
     * defaults.
     */
    constructor(
        item: UiState,
        header: String? = null,
        footer: String? = null,
        hasAction: Boolean = true,
        showDividers: Boolean = true
    ) : this(
        persistentListOf(item),
        header,
        footer,
        hasAction,
        showDividers
    )
}
