/*
 * One titled group of chip specs; the title may be absent.
 */
package app.ui4

import app.button.ChipSpec

import kotlinx.collections.immutable.ImmutableList

data class ItemSection(
    val title: String?,
    val items: ImmutableList<ChipSpec>
)
