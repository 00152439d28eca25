package app.ui11

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberDragSelectState(
    state: LazyListState = rememberLazyListState(),
    onDeselect: (Int, Int) -> Unit,
    onSelect: (Int, Int) -> Unit,
    selectableRanges: List<IntRange>,
    scope : CoroutineScope
): DragSelectState {
    // remember is keyed on the ranges only. Callbacks and scope from the composition that created the state stay in use
    // even if later arguments differ.
    return remember(selectableRanges) {
        DragSelectState(state, onDeselect, onSelect, selectableRanges,scope)
    }
}
