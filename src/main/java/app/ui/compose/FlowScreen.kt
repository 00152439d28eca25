/*
 * Collects the view model's state while the lifecycle is active, casts it to Result2 and renders
 * it inside a padded scaffold overlay, whose error events are sent back to the view model through
 * dispatch.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.AppScaffold
import app.error.boxOverlay
import app.result.Result2
import app.viewmodels.AccessCodeViewModel
import model3.AccountEvent

@Composable
private fun renderScaffold(
    result: Result2, onEvent: (AccountEvent.ErrorEvent) -> Unit, modifier: Modifier = Modifier
) {
    AppScaffold(modifier) { innerPadding ->
        val contentModifier = Modifier.padding(innerPadding)
        boxOverlay(
            result, contentModifier, onEvent, ComposableHolderB.instance.content
        )
    }
}

@Composable
fun collectFlowState(viewModel: AccessCodeViewModel, modifier: Modifier = Modifier) {
    // Collection pauses when the lifecycle drops below STARTED.
    val rawState = viewModel.state.collectAsStateWithLifecycle()
    val result = unwrapState(rawState)
    val onEvent = { event: AccountEvent.ErrorEvent ->
        viewModel.dispatch(event)
    }
    renderScaffold(result, onEvent, modifier)
}


private fun unwrapState(state: State<*>): Result2 {
    // A value that is not a Result2 makes this cast throw ClassCastException.
    return state.value as Result2

}
