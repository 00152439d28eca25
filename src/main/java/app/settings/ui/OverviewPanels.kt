/*
 * Feeds a ListViewModel into showDialog. It collects resultState and visibleState with lifecycle
 * awareness, and reads the title, two value lists and their placeholders from config.screen.
 * config.screen must be a Screen.Questionnaire, or the casts throw.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.consent.Screen
import app.ui8.ListViewModel

@Composable
fun renderOverview(
    viewModel: ListViewModel,
    modifier: Modifier = Modifier,
) {
    val state by viewModel.resultState.collectAsStateWithLifecycle()
    // The two flows are collected independently, so a change in either one recomposes this
    // function and calls showDialog again.
    val visible by viewModel.visibleState.collectAsStateWithLifecycle()
    showDialog(
        title = (viewModel.config.screen as Screen.Questionnaire).title,
        fieldA = (viewModel.config.screen as Screen.Questionnaire).frequencies,
        placeholderA = (viewModel.config.screen as Screen.Questionnaire).frequencyPlaceholder,
        fieldB = (viewModel.config.screen as Screen.Questionnaire).amounts,
        placeholderB = (viewModel.config.screen as Screen.Questionnaire).amountPlaceholder,
        pair = viewModel.config.pair,
        source = viewModel.source,
        state = state,
        visible = visible,
        onDismiss = viewModel::clear,
        onConfirm = viewModel::refresh,
        onResult = viewModel::dispatch,
        modifier = modifier,
    )
}
