/*
 * Shows a status screen for a transfer. StatusScreen reads the view model's UI state and passes
 * its status, label and item state, plus view-model callbacks, to StatusContent. StatusContent
 * draws a scrollable screen with a badge for the transfer and then a load-state overlay driven by
 * the status. User actions go back to the view model only through the callbacks.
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
import app.model14.Command
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.StatusBadge
import app.ui.theme.AppDimensions
import app.ui4.ScrollableScreen
import kotlinx.collections.immutable.persistentListOf

/**
 * Recomposes on each uiState emission; collectAsStateWithLifecycle stops collecting while the
 * lifecycle is below STARTED.
 */
@Composable
fun StatusScreen(viewModel: app.auth6.AuthViewModel, modifier: Modifier = Modifier) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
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
 * Takes all data as parameters and reports actions only through callbacks, so it keeps no state of
 * its own.
 */
@Composable
fun StatusContent(
    transfer: Command.Transfer,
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
    // The label is passed as startTime, and the menu is always empty. The badge's secondary and
    // tertiary texts are both null when transfer.meta is null.
    ScrollableScreen.ScrollableContent(
        startTime = label,
        navigationIcon = NavigationIcon.CloseIcon(onDismissError),
        menuItems = persistentListOf(),
        // A missing item state falls back to enabled
        fillOnState = state ?: ItemState.ENABLED,
        onFillClick = onSubmit,
        counterRowContent = {
            val targetColor = TargetColors.of(transfer.category)
            StatusBadge(
                text = transfer.label,
                color = targetColor,
                modifier = Modifier
                    .background(Color.White)
                    .padding(AppDimensions.sizeDp16)
                    .testTag(StringLookup.get(47336)),
                secondaryText = transfer.meta?.first,
                tertiaryText = transfer.meta?.second
            )
        },
        onKeypadClick = onAddAttempt,
        onConfirmClick = onDecrement,
        modifier = modifier,
        title = stringResource(StringIds2.ph)
    )
    // Emitted after the screen, so the overlay comes later in composition. On failure, the error
    // goes to handleBiometricError, and onDeliverResult runs only for a non-null event.
    OverlayScaffold.loadStateContent(
        result = status,
        loadingContent = AuthPreviews.instance.contentPreview,
        failureContent = { handleBiometricError(it) { event -> event?.let(onDeliverResult) } }
    )
}
