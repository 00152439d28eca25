/*
 * Holds one list entry's kind, optional text or resource ids, position and click handlers, which
 * default to doing nothing.
 */
package app.search2

import app.dialog6.FocusActiveState

data class ActionItem(
    val kind: FocusActiveState,
    val titleRes: Int? = null,
    val label: String? = null,
    val extra: Pair<*, *>? = null,
    val position: Int,
    val subtitleRes: Int? = null,
    val iconRes: Int? = null,
    val onClick: () -> Unit = {},
    val onLongClick: () -> Unit = {}
)
