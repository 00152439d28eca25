package app.ui4

import app.button.ChipSpec

import kotlinx.collections.immutable.ImmutableList

/**
 * The title may be null. The items are HeaderText rows.
 */
data class ItemSection(
    val title: String?,
    val items: ImmutableList<HeaderText>
)
