/*
 * Describes a Compose dialog whose buttons, focus state, click handlers and flags are read from
 * composition, with handlers and flags both keyed by Int.
 */
package app.dialog6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap

/**
 * Compose dialog state; content() and show() are composable.
 */
interface AlertDialogState {
    @Composable
    fun content(action: () -> Unit)

    val buttons: DialogButtons

    val focusState: FocusActiveState

    /**
     * As a SnapshotStateMap, adding, replacing or removing an entry recomposes any composable that
     * read this map.
     */
    val handlers: SnapshotStateMap<Int, () -> Unit>

    val states: SnapshotStateMap<Int, Boolean>

    val isShown: Boolean

    @Composable
    fun show(visible: Boolean, action: () -> Unit)
}
