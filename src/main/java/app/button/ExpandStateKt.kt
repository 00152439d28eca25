/*
 * Creates a NestedExpandState that survives recreation; the given expanded value applies only when
 * no saved flag exists.
 */
package app.button

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberExpandState(enabled: Boolean, expanded: Boolean = true, state: LazyListState? = null): NestedExpandState {
  // The saver captures this call's enabled and state, so a restored instance is rebuilt with them.
  return rememberSaveable(saver = NestedExpandState.saver(enabled, state)) {
    NestedExpandState(enabled, state, expanded)
  }
}
