/*
 * Shows a dialog for a RefreshViewModel by reading its config content as an amount form. The
 * form's title, frequency and amount options, and placeholders are passed to showDialog, along
 * with the config header, the criteria, the collected state and the view model's handlers.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.consent.Screen
import app.ui8.RefreshViewModel

@Composable
fun Page(
  viewModel: RefreshViewModel,
  modifier: Modifier = Modifier
) {
  // Both flows are collected with lifecycle awareness, so changes to refreshState and loading
  // recompose the dialog.
  val uiState by viewModel.refreshState.collectAsStateWithLifecycle()
  val isRefreshingState by viewModel.loading.collectAsStateWithLifecycle()
  
  // Each cast requires config.content() to return Screen.AmountForm; any other screen throws
  // ClassCastException during composition.
  showDialog(
    title = (viewModel.config.content() as Screen.AmountForm).title,
    titleOptions = (viewModel.config.content() as Screen.AmountForm).frequencies,
    titleLabel = (viewModel.config.content() as Screen.AmountForm).frequencyPlaceholder,
    messageOptions = (viewModel.config.content() as Screen.AmountForm).amounts,
    messageLabel = (viewModel.config.content() as Screen.AmountForm).amountPlaceholder,
    level = viewModel.config.header,
    spec = viewModel.criteria,
    result = uiState,
    enabled = isRefreshingState,
    onDismiss = viewModel::onAction,
    onConfirm = viewModel::refresh,
    onError = viewModel::dispatch,
    modifier = modifier
  )
}
