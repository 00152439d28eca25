package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.consent.Screen
import app.ui8.ListViewModel

@Composable
internal fun renderOverview(
    viewModel: ListViewModel,
    modifier: Modifier = Modifier,
) {
    // Result and visibility come from two separate flows, each collected only while the lifecycle
    // is at least STARTED.
    val state by viewModel.resultState.collectAsStateWithLifecycle()
    val visible by viewModel.visibleState.collectAsStateWithLifecycle()
    // Every field is read from config.screen cast to Screen.Questionnaire; any other screen type
    // throws ClassCastException. The top bar's action is onResume, which tracks the info click.
    showDialog(
        title = (viewModel.config.screen as Screen.Questionnaire).title,
        titleOptions = (viewModel.config.screen as Screen.Questionnaire).frequencies,
        titleLabel = (viewModel.config.screen as Screen.Questionnaire).frequencyPlaceholder,
        messageOptions = (viewModel.config.screen as Screen.Questionnaire).amounts,
        messageLabel = (viewModel.config.screen as Screen.Questionnaire).amountPlaceholder,
        level = viewModel.config.pair,
        spec = viewModel.source,
        result = state,
        enabled = visible,
        onDismiss = viewModel::onResume,
        onConfirm = viewModel::refresh,
        onError = viewModel::dispatch,
        modifier = modifier,
    )
}
