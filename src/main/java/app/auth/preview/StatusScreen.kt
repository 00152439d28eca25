/*
 * Collects the view model's UI state and hands its fields and callbacks to StatusContent.
 * StatusContent draws a scrollable screen whose header badge comes from the transfer data, then
 * layers a load-state overlay driven by the nullable status result.
 */
package app.auth.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import model3.AccountEvent
import app.button.ItemState
import app.colors.TargetColors
import app.composables.NavigationIcon
import app.config3.SplitSecret
import app.error.OverlayScaffold
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.StatusBadge
import app.ui.theme.AppDimensions
import app.ui4.ScrollableScreen
import kotlinx.collections.immutable.persistentListOf

/**
 * Only this function touches the view model, so StatusContent can be called with plain values and
 * lambdas.
 */
@Composable
fun StatusScreen(viewModel: app.auth6.AuthViewModel, modifier: Modifier = Modifier) {
    // The delegated state re-reads on each new emission, and collection pauses while the lifecycle
    // is below started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The transfer comes straight from the view model's source rather than from the collected
    // state, and each callback is a method reference on the view model.
    StatusContent(
        transfer = viewModel.source,
        status = uiState.status,
        label = uiState.label,
        state = uiState.extra,
        onDismissError = viewModel::dismissError,
        onSubmit = viewModel::submit,
        onAddAttempt = viewModel::addAttempt,
        onDecrement = viewModel::decrement,
        onDeliverResult = viewModel::deliverResult,
        modifier = modifier
    )
}

/**
 * A null meta pair leaves both badge details null; otherwise its first and second values fill the
 * primary and secondary details.
 */
@Composable
fun StatusContent(
    transfer: auth.Color2,
    status: Result2?,
    label: String,
    state: ItemState?,
    onDismissError: () -> Unit,
    onSubmit: () -> Unit,
    onAddAttempt: (SplitSecret) -> Unit,
    onDecrement: () -> Unit,
    onDeliverResult: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The decrement callback is wired to the content's success hook, not to a decrement-named
    // parameter.
    ScrollableScreen.ScrollableContent(
        title = label,
        navigationIcon = NavigationIcon.CloseIcon(onDismissError),
        actions = persistentListOf(),
        // A missing item state falls back to enabled
        state = state ?: ItemState.ENABLED,
        onConfirm = onSubmit,
        headerContent = {
            val targetColor = TargetColors.of(transfer.target)
            StatusBadge(
                status = transfer.label,
                color = targetColor,
                modifier = Modifier
                    .background(Color.White)
                    .padding(AppDimensions.sizeDp16)
                    .testTag(StringLookup.get(47336)),
                primaryDetail = transfer.meta?.first,
                secondaryDetail = transfer.meta?.second
            )
        },
        onAddAttempt = onAddAttempt,
        onSuccess = onDecrement,
        modifier = modifier,
        infoText = stringResource(StringIds2.ph)
    )
    // The overlay is emitted after the scrollable content, and each error it reports is passed
    // through handleBiometricError together with onDeliverResult.
    OverlayScaffold.loadStateContent(
        state = status,
        strings = Caption.DefaultContentProvider.create(),
        onError = { it.handleBiometricError(onDeliverResult) }
    )
}
