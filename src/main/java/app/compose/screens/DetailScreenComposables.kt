/*
 * Shows a detail screen backed by a ResultsViewModel. DetailScreen collects the view model's state
 * and passes the view model's close and collectEvents callbacks into TitledScaffold. It then draws
 * a loading indicator or an error dialog over the scaffold, depending on that state.
 */
package app.compose.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account2.ResultsViewModel
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.ErrorDialogs
import app.list3.AppBars
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.indicator.LoadingIndicator
import app.ui4.MediaComposables
import app.ui4.Option
import app.result.Result2

@Composable fun DetailScreen(
    viewModel: ResultsViewModel, modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // overlays below follow the visible screen only.
    val state by viewModel.state.collectAsStateWithLifecycle()

    TitledScaffold(
        onClose = viewModel::close,
        onClick = viewModel::collectEvents,
        title = stringResource(StringIds2.detailTitle),
        subtitle = stringResource(StringIds2.detailSubtitle),
        modifier = modifier
    )

    // A null state fails both checks because each falls back to false, so no overlay is drawn.
    when {
        state?.isSuccess() ?: false -> LoadingIndicator.showLoading()
        state?.isFailure() ?: false -> ErrorDialogs.ActionButton(state as Result2.Failure)
    }
}

/**
 * The body gets the padding supplied by AppScaffold, which keeps the content clear of the top bar.
 */
@Composable fun TitledScaffold(
    onClose: () -> Unit, onClick: () -> Unit, title: String, subtitle: String, modifier: Modifier = Modifier
) = AppScaffold(
    modifier,
    topBar = {
        AppBars.showTopAppBar(navigationIcon = NavigationIcon.CloseIcon(onClose))
    },
) { padding ->
    MediaComposables.ScrollableDetailScreen(
        heading = title,
        TaggedItem(stringResource(StringIds2.detailActionLabel), StringLookup.s(37_821)) { onClick() },
        centered = true, Modifier.padding(padding), body = subtitle,
        option = Option.Numbered(Icons.detailOptionIcon, StringLookup.s(37_822))
    )
}
