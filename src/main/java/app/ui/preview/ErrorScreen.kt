/*
 * ErrorScreen collects the view model's UI state and hands it, along with the view model's close
 * and select handlers, to ErrorScaffold. ErrorScaffold lays out a medium top bar that collapses as
 * the content scrolls and has a close icon. It then passes the state to OverlayBox.boxLayout, with
 * PreviewComposables.errorBannerLambda as the failure content and otherwise a list of those values
 * that are MrzDocument (aliased Offer) items.
 */
package app.ui.preview

import Vh.ErrorViewModel
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.domain.Offer as MrzDocument
import app.error.OverlayBox
import app.list3.AppBars
import app.result.Result2
import app.strings.StringIds2
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ErrorScreen(viewModel: ErrorViewModel, modifier: Modifier = Modifier) {
    // Collection follows the lifecycle, and the by delegate makes each read recompose when the
    // state changes.
    val state by viewModel.uiState().collectAsStateWithLifecycle()
    // ErrorScaffold gets only plain state and lambdas, with no view model.
    ErrorScaffold(
        state = state,
        onClose = viewModel::onClose,
        onSelect = viewModel::onSelect,
        modifier = modifier,
    )
}

/**
 * The opt-in is required because the exit-until-collapsed scroll behaviour is experimental
 * Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErrorScaffold(state: Result2, onClose: () -> Unit, onSelect: (MrzDocument) -> Unit, modifier: Modifier = Modifier) {
    // The same behaviour object must feed both the nestedScroll modifier and the top bar, or
    // scrolling would not collapse the bar.
    val scrollBehaviour = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    AppScaffold(
        modifier = modifier.nestedScroll(scrollBehaviour.nestedScrollConnection),
        topBar =  { AppBars.showMediumTitleBar(title = stringResource(StringIds2.errorScreenTitle), navigationIcon = NavigationIcon.CloseIcon(onClose), scrollBehavior = scrollBehaviour) },
        content = { paddingValues ->
            val paddings = Modifier.padding(paddingValues)
            OverlayBox.boxLayout(
                result = state,
                modifier = paddings,
                failureContent = PreviewComposables.errorBannerLambda
            ) { list ->
                // The value is the offer list the view model loaded.
                ItemListScreen(items = (list as List<*>).filterIsInstance<MrzDocument>().toImmutableList(), onSelect = onSelect)
            }
        }
    )
}
