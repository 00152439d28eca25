/*
 * Holds one process-wide bottom padding in a state flow: setPadding writes it, and every Modifier
 * built by composedPadding collects it and re-pads its content when the value changes.
 */
package app.icons

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.MutableStateFlow

object PaddingState {
    /**
     * Starts at 0.dp, so padding stays zero until setPadding runs; setting an equal value emits
     * nothing.
     */
    private val stateFlow: MutableStateFlow<Dp> = MutableStateFlow(0.dp)

    // Adds bottom padding that follows the shared padding value.
    fun composedPadding(modifier: Modifier): Modifier =
        modifier.composed {
            padding(bottom = readPadding(stateFlow.collectAsStateWithLifecycle()))
        }

    /**
     * The Float is read as dp, so 12f becomes 12.dp.
     */
    fun setPadding(size: Float) {
        stateFlow.value = size.dp
    }

    private fun readPadding(stateFlow: State<Dp>): Dp =
        stateFlow.value
}
