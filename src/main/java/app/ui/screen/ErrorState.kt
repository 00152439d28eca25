/*
 * Draws a screen from a SessionViewModel's outcome and UI state. ErrorState reads the UI state
 * flow and the view model's preferences outcome. From the outcome's variant it works out a
 * subtitle string and an optional icon, then passes these and two view-model callbacks to the
 * private ErrorBody. ErrorBody builds a scaffold whose top bar shows the data source and one
 * action. Its content is a centered detail screen with a single tagged primary item.
 */
package app.ui.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.result.Result2
import app.finance.IntPair
import app.list3.showCenteredTitleBar
import app.model5.Outcome
import app.panel.SessionViewModel
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.Option
import app.ui4.ScrollableDetailScreen
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ErrorState(viewModel: SessionViewModel, modifier: Modifier = Modifier) {
    // Collection follows the lifecycle, and each new value read through the delegate recomposes
    // this function.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Failure shows its reason string as it is, Empty uses a fixed resource, and Message2 puts its
    // text into a resource template; the when must cover every variant because it is used as a
    // value.
    val subtitle = viewModel.preferences.let {
        when (it) {
            is Outcome.Empty -> stringResource(StringIds2.emptyOutcomeMessage)
            is Outcome.Failure -> it.reason
            is Outcome.Message2 -> stringResource(StringIds2.outcomeMessageFormat, it.text)
        }
    }

    // Failure gets null, so no icon reaches the detail screen; preferences is read a second time
    // here, apart from the subtitle branch.
    val icon = when (viewModel.preferences) {
        is Outcome.Empty -> Option.Counted(Icons.emptyOutcomeIcon)
        is Outcome.Failure -> null
        is Outcome.Message2 -> Option.Counted(Icons.messageOutcomeIcon)
    }

    // The top-bar action calls clearSession and the primary item calls emitRefresh, whatever the
    // parameter names suggest.
    ErrorBody(
        appName = viewModel.dataSource,
        subtitle = subtitle,
        state = state,
        overlap = icon,
        onRetry = viewModel::clearSession,
        onDismiss = viewModel::emitRefresh,
        modifier = modifier,
    )
}

/**
 * The nullable state goes through ItemState.stateMapper with the flag true to give the item's
 * state, and appName becomes the title bar's progress value.
 */
@Composable
private fun ErrorBody(
    appName: IntPair?,
    subtitle: String,
    state: Result2?,
    overlap: Option?,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) = AppScaffold(
    modifier = modifier,
    topBar = {
        showCenteredTitleBar(
            progress = appName,
            actions = persistentListOf(ActionSpec.DefaultOption(onRetry)),
        )
    },
) { innerPadding ->
    val spec = TaggedItem(
        name = stringResource(StringIds2.errorActionLabel),
        testTag = StringLookup.lookup(38392),
        state = ItemState.stateMapper.map(state, true),
        content = onDismiss,
    )
    // The scaffold's inner padding keeps the content clear of the top bar.
    ScrollableDetailScreen(
        heading = subtitle,
        primary = spec,
        centered = true,
        modifier = Modifier.padding(innerPadding),
        option = overlap,
    )
}
