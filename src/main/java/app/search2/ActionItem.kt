package app.search2

import app.dialog6.FocusActiveState

/**
 * action is required; both click callbacks default to no-ops.
 */
data class ActionItem(
    val anchor: FocusActiveState,
    val title: Int? = null,
    val addressOrName: String? = null,
    val error: Pair<*, *>? = null,
    val action: Int,
    val negative: Int? = null,
    val neutral: Int? = null,
    val onPositive: () -> Unit = {},
    val onNegative: () -> Unit = {}
)
