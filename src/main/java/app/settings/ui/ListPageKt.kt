/*
 * Shows a confirmation dialog for an amount form that can be refreshed. It reads the form text and
 * choices from the view model's config, watches two flows from the view model, and sends user
 * actions back to view-model methods.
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
  // Both flows are collected only while the lifecycle is at least STARTED, and each new value
  // triggers recomposition of the dialog.
  val uiState by viewModel.refreshState.collectAsStateWithLifecycle()
  val isRefreshingState by viewModel.loading.collectAsStateWithLifecycle()
  
  // The config content must be a Screen.AmountForm, or each cast throws ClassCastException. The
  // content is fetched again for each of the five casts.
  ConfirmDialog.showDialog(
    title = (viewModel.config.content() as Screen.AmountForm).title,
    units = (viewModel.config.content() as Screen.AmountForm).frequencies,
    unitsPlaceholder = (viewModel.config.content() as Screen.AmountForm).frequencyPlaceholder,
    numbers = (viewModel.config.content() as Screen.AmountForm).amounts,
    numbersPlaceholder = (viewModel.config.content() as Screen.AmountForm).amountPlaceholder,
    contentState = viewModel.config.header(),
    pullRefreshState = viewModel.criteria,
    result = uiState,
    isRefreshing = isRefreshingState,
    onAction = viewModel::onAction,
    onYes = viewModel::refresh,
    onEvent = viewModel::dispatch,
    modifier = modifier
  )
}
