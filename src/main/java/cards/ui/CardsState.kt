/*
 * Screen snapshot: list rows, loading flag and last load failure, replaced via copy.
 */
package cards.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class CardsState(
    val items: ImmutableList<CardListItem> = persistentListOf(),
    val loading: Boolean = false,
    val error: Throwable? = null,
)
