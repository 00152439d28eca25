/*
 * Tracks whether an element is expanded and flips that flag from nested scroll events. A parent
 * attaches scrollConnection, whose pre-scroll hook reads the vertical delta and writes this
 * object's flag. The flag lives in Compose state, so anything reading isExpanded recomposes when
 * it changes. A Saver persists only the flag and rebuilds the object with enabled and state
 * supplied again.
 */
package app.button

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class NestedExpandState(private val enabled: Boolean, state: LazyListState? = null, expanded: Boolean = true) {
  /**
   * Held in snapshot state so readers of isExpanded recompose when the connection writes it.
   */
  private var expandedState: MutableState<Boolean> = mutableStateOf(expanded)
  val isExpanded: Boolean get() = expandedState.value

  /**
   * Built during construction, so a restored instance gets a fresh connection bound to the list
   * state passed on restore.
   */
  val scrollConnection: NestedScrollConnection = ExpandScrollConnection(state, this)

  class ExpandScrollConnection(private val state: LazyListState?, private val owner: NestedExpandState): NestedScrollConnection {
    // Collapses on upward scroll while the list does not fit, expands on downward scroll.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
      // With no list state, or fewer visible items than total items, the list counts as not fully
      // visible.
      val isNotAllVisible: Boolean = state?.let {
        val layoutInfo = state.layoutInfo
        if(layoutInfo == null) true else layoutInfo.visibleItemsInfo.size < layoutInfo.totalItemsCount
      } ?: true

      if(available.y < -1 && isNotAllVisible && !owner.enabled) owner.expandedState.value = false
      // Deltas between -1 and 1 change nothing. For example, y = -0.5 keeps the flag, while y = 3
      // expands regardless of enabled or list size.
      if(available.y > 1) owner.expandedState.value = true
      // Consumes none of the delta, so the scrolling child still receives all of it.
      return Offset.Zero
    }
  }

  companion object {
    /**
     * Only the expanded flag is saved; enabled and state are given again on restore.
     */
    fun saver(enabled: Boolean, state: LazyListState?): Saver<NestedExpandState, Boolean> = Saver(save = {
      return@Saver it.isExpanded
    }, restore = {
      return@Saver NestedExpandState(enabled, state, it)
    })
  }
}
