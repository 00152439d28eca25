/*
 * Shows the detail screen by collecting DetailViewModel state with lifecycle awareness and
 * rendering it through the same PaddedScaffold, with the detail model's sendAction as the
 * callback.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.result.Result2 as ResultState
import app.viewmodel9.DetailViewModel

/**
 * Collects [viewModel] UI state and forwards it to [PaddedScaffold],
 * forwarding actions to [DetailViewModel.sendAction].
 */
@Composable
fun SecondaryFlowStateHost(
    viewModel: DetailViewModel,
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
 * Private top-level functions are visible only in their own file, so this does not clash with the
 * same-named helper in FlowStateHost.
 */
private fun unwrapState(stateValue: State<ResultState>): ResultState {
    return stateValue.value
}
