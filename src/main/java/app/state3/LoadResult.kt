/*
 * Pairs a DateFieldAdapter with an ItemState (DISABLED by default) and an optional error.
 */
package app.state3

import app.button.ItemState
import app.format2.DateFieldAdapter

data class LoadResult(
	val code: DateFieldAdapter,
	val level: ItemState = ItemState.DISABLED,
	var cause: Throwable? = null,
)
