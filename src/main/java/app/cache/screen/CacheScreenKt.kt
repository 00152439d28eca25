/*
 * CacheScreen reads the view model's state and builds a bundle of media permission strings. It
 * passes both to PermissionRequestScreen, whose trailing content lambda renders showCacheContent.
 * showCacheContent holds no state of its own and gets everything through its parameters: the
 * current Result2 plus refresh and back callbacks. It draws a scaffold with a back-icon top bar, a
 * scrollable detail screen with one refresh action, and a load-state overlay. The same result
 * value drives both the refresh item's state and that overlay.
 */
package app.cache.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.AppScaffold
import app.button.TaggedItem
import app.button.ItemState
import app.error.OverlayScaffold
import app.permission.ui.PermissionRequestScreen
import app.permission.ui.StringBundle
import app.signing.DetailViewModel
import app.permission.PermissionViewModel
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.strings.Icons
import app.ui4.MediaComposables
import app.ui4.Option
import app.composables.NavigationIcon
import app.result.Result2
import model3.AccountEvent

@Composable
fun CacheScreen(viewModel: DetailViewModel, permissionViewModel: PermissionViewModel, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // result is refreshed only while the screen is visible.
    val detailUiResult by viewModel.state.collectAsStateWithLifecycle()
    val data = StringBundle(
        mediaPermissionTitle = stringResource(StringIds2.dH),
        mediaPermissionDescription = stringResource(StringIds2.Mw),
        mediaPermissionNeverAskAgainInstructionFormat = stringResource(StringIds2.ts),
        mediaPermissionOpenSettingsTitle = stringResource(StringIds2.GY)
    )
    PermissionRequestScreen(
        permissionViewModel = permissionViewModel,
        data = data,
    ) {
        // The bound references are created inside the permission-gated content, so
        // showCacheContent itself never touches the view model.
        val onRefresh = viewModel::refresh

        val onNavigateBack = viewModel::close
        showCacheContent(detailUiResult, onRefresh, onNavigateBack, modifier)
    }
}

@Composable
fun showCacheContent(result: Result2?, onRefresh: () -> Unit, onNavigateBack: () -> Unit, modifier: Modifier = Modifier) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onNavigateBack),
            )
        }
    ) { innerPadding ->
        val titleText = stringResource(StringIds2.An)
        val infoText = stringResource(StringIds2.zl)
        val refreshLabel = stringResource(StringIds2.FA)
        // The refresh item's state comes from the same result the overlay reads below, with
        // enabled fixed to true.
        val refreshState = ItemState.stateMapper(result, enabled = true)
        val refreshItem = TaggedItem(refreshLabel, StringLookup.a(23797), refreshState, onRefresh)
        val b = Option.Numbered(Icons.hL, stringResource(StringIds2.HI))

        // innerPadding from the scaffold keeps the detail content clear of the top bar.
        MediaComposables.ScrollableDetailScreen(
            titleText,
            refreshItem,
            true,
            Modifier.padding(innerPadding),
            body = infoText,
            option = b,
        )
        // The overlay is emitted after the detail screen in the same content block, so it is
        // placed above it. Its retry goes to NoOpResultLambda, not to onRefresh.
        OverlayScaffold.loadStateOverlay(result, onRetry = NoOpResultLambda)
    }
}
