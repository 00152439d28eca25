/*
 * Shows the screen for a ResultViewModel by collecting its state flow with lifecycle awareness and
 * passing the current value and the model's action handler to PaddedScaffold.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.result.Result2 as ResultState
import app.viewmodel9.ResultViewModel

/**
 * Collects [viewModel] state and renders it in a [PaddedScaffold],
 * forwarding actions to [ResultViewModel.sendAction].
 */
@Composable
fun FlowStateHost(
    viewModel: ResultViewModel,
    modifier: Modifier = Modifier,
) {
    val stateValue = viewModel.state.collectAsStateWithLifecycle()
    PaddedScaffold(
        state = unwrapState(stateValue),
        sendAction = viewModel::sendAction,
        modifier = modifier,
    )
}

/**
 * Reading value here, during composition, subscribes the caller, so each new state recomposes the
 * host.
 */
private fun unwrapState(stateValue: State<ResultState>): ResultState {
    return stateValue.value
}
