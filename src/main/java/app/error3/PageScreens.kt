package app.error3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.AppScaffold
import app.composables.SectionHeader
import app.content.ShowStateContent
import app.result.Result2
import detail.DetailViewModel
import model3.AccountEvent

@Composable
fun ObservedScreen(viewModel: DetailViewModel, modifier: Modifier = Modifier) {
    // Collection pauses while the lifecycle is below STARTED; each new state recomposes the
    // scaffold.
    ScaffoldWithPadding(viewModel.state.collectAsStateWithLifecycle().value, viewModel::dispatch, modifier)
}

@Composable
private fun ScaffoldWithPadding(result: Result2, onEvent: (AccountEvent.ErrorEvent) -> Unit, modifier: Modifier = Modifier) {
    AppScaffold(
        modifier = modifier,
    ) {
        // The scaffold's inner padding goes to the content only, so it is not drawn under the
        // scaffold's bars.
        ShowStateContent(result, Modifier.padding(it), onEvent, SectionHeader.DefaultSlots.slot())
    }
}

/** [ObservedScreen] of this view model, for callers that call it on the view model. */
@JvmName("observedScreenOf")
@Composable
fun DetailViewModel.ObservedScreen(modifier: Modifier = Modifier) = ObservedScreen(viewModel = this, modifier = modifier)

/**
 * The status screen of [detail.StatusViewModel]: its latest result in the scaffold, with error
 * events handed to the view model.
 */
@Composable
fun Screen(viewModel: detail.StatusViewModel, modifier: Modifier = Modifier) {
    ScaffoldWithPadding(viewModel.state.collectAsStateWithLifecycle().value, viewModel::onEvent, modifier)
}
