/*
 * Holds an optional title together with an immutable list of untyped items.
 */
package app.ui4

import kotlinx.collections.immutable.ImmutableList

data class TitledItems(
    val title: String? = null,
    val items: ImmutableList<*>
)
