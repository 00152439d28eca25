/*
 * Renders a detail screen with a back button and one primary action wired to the view model's
 * release callback. The public composable collects the view model's result state with lifecycle
 * awareness. It passes that state, with the release and navigate callbacks, to a private scaffold.
 * The scaffold draws the top bar, the scrollable detail content and a load-state overlay, all
 * driven by the same result.
 */
package screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.loadStateOverlay
import app.list3.showTopAppBar
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.Option
import app.ui4.ScrollableDetailScreen
import app.uri.UriSelectViewModel

@Composable
fun ScreenContent(viewModel: UriSelectViewModel, modifier: Modifier = Modifier) {
    // Collection runs only while the lifecycle is at least started, and each new emitted result
    // triggers recomposition with that value.
    ScreenScaffold(
        onRelease = viewModel::release,
        onNavigate = viewModel::navigate,
        modifier = modifier,
        result = viewModel.state.collectAsStateWithLifecycle().value
    )
}

@Composable
private fun ScreenScaffold(
    onRelease: () -> Unit,
    onNavigate: () -> Unit,
    modifier: Modifier = Modifier,
    result: Result2?
) {
    // The scaffold's inner padding is applied to the detail screen so content sits below the top
    // bar. The same result feeds both the primary item's state and the overlay.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onNavigate)
            )
        },
        content = {
            ScrollableDetailScreen(
                heading = stringResource(StringIds2.health_profile_heading),
                primary = TaggedItem(
                    stringResource(StringIds2.primary_action_label),
                    StringLookup.lookup(7073),
                    ItemState.create(result, true),
                    onRelease
                ),
                centered = true,
                modifier = Modifier.padding(it),
                body = stringResource(StringIds2.health_profile_share),
                option = Option.Numbered(Icons.ic_numbered_list, stringResource(StringIds2.numbered_medical_sub_heading))
            )
            // The overlay's action callback is intentionally a no-op here.
            loadStateOverlay(result, onRetry = {})
        }
    )
}
