/*
 * Collects the notification settings view model's flows as lifecycle-aware state and passes them,
 * together with view-model and navigation callbacks, to a stateless scaffold. The scaffold runs a
 * one-shot snackbar whenever a pending action is flagged, reporting the user's choice back through
 * callbacks. Its body fades between a preliminary feedback view and the full settings content,
 * switching once the footer reports expanded or the preliminary view asks to show content.
 * Notification enablement is read once at first composition and re-read on resume only after the
 * screen has been paused.
 */
package app.permission.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.feedback.Footer
import app.list3.showTopAppBar
import app.notification.settings.NotificationSettingsViewModel
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.effects.lifecycleEffect
import app.ui.snackbar.SnackbarHostWithAction

/**
 * Notification settings screen bound to [NotificationSettingsViewModel].
 */
@Composable
fun FeedbackScreen(
    viewModel: NotificationSettingsViewModel,
    onIntroduction: () -> Unit,
    onOverview: () -> Unit,
    modifier: Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values hold their last state while the screen is in the background.
    val uiState by viewModel.statusFlow.collectAsStateWithLifecycle()
    val content by viewModel.loadingFlow.collectAsStateWithLifecycle()
    val isBusy by viewModel.pendingActionFlow.collectAsStateWithLifecycle()
    // Until the first emission, visibility is treated as true.
    val isVisible by viewModel
        .observeNotDetermined()
        .collectAsStateWithLifecycle(initialValue = true)
    val actionState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Read once at first composition; remember keeps it from being re-read on recomposition, so
    // only onResume below refreshes it.
    var showDialog by remember { mutableStateOf(viewModel.isNotificationEnabled(context)) }
    // Stays false until the first pause, so the resume that follows the initial composition does
    // not sync or re-read state that was just loaded.
    var showDialogFlag by remember { mutableStateOf(false) }
    // Once the screen has been paused, resuming re-syncs and re-reads the notification state.
    val onResume = {
        if (showDialogFlag) {
            viewModel.syncSettings()
            showDialog = viewModel.isNotificationEnabled(context)
        }
    }
    // Remembered so the same lambda instance is passed across recompositions.
    val onPause = remember { { showDialogFlag = true } }
    lifecycleEffect(onResume = onResume, onPause = onPause)

    // Reads each delegated state once per composition so the scaffold call receives plain values.
    val footer = uiState
    val item = content
    val notificationEnabled = showDialog
    val snackbarActive = isBusy
    val action = actionState

    FeedbackScaffold(
        footer = footer,
        itemState = item,
        isVisible = isVisible,
        isEnabled = notificationEnabled,
        showSnackbar = snackbarActive,
        onBack = viewModel::refresh,
        onToggle = viewModel::setNotificationsEnabled,
        onEnableNotifications = viewModel::enableNotifications,
        onRequestPermission = viewModel::requestPermission,
        onOpenSettings = viewModel::openSettings,
        onSnackbarAction = viewModel::handlePendingAction,
        onSnackbarDismiss = viewModel::clearPendingAction,
        onPrimaryAction = onIntroduction,
        onSecondaryAction = onOverview,
        actionState = action,
        modifier = modifier,
    )
}

/**
 * Stateless layout of the notification settings screen; all state and actions are passed in.
 */
@Composable
fun FeedbackScaffold(
    footer: Footer,
    itemState: ItemState,
    isVisible: Boolean,
    isEnabled: Boolean,
    showSnackbar: Boolean,
    onBack: () -> Unit,
    onToggle: (Boolean) -> Unit,
    onEnableNotifications: (() -> Unit) -> Unit,
    onRequestPermission: (() -> Unit),
    onOpenSettings: (() -> Unit),
    onSnackbarAction: (() -> Unit),
    onSnackbarDismiss: (() -> Unit),
    onPrimaryAction: (() -> Unit),
    onSecondaryAction: (() -> Unit),
    actionState: Result2,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same host and its current snackbar survive recomposition.
    val scaffoldState = remember { SnackbarHostState() }
    // When showSnackbar turns false, the effect below leaves composition and its coroutine is
    // cancelled; if it turns true again, a new effect launches.
    if (showSnackbar) {
        // stringResource can only be called in composable scope, so the texts are resolved here
        // rather than inside the coroutine.
        val message = stringResource(StringIds2.snackbar_message)
        val action = stringResource(StringIds2.snackbar_action)
        // Shows the snackbar once; the pending action is cleared whatever the result.
        LaunchedEffect(true) {
            // Suspends until the snackbar is dismissed or its action is tapped.
            val result =
                scaffoldState.showSnackbar(
                    message = message,
                    actionLabel = action,
                )
            if (result == SnackbarResult.ActionPerformed) {
                onSnackbarAction()
            }
            // Runs after onSnackbarAction, so the action is handled before the pending flag is
            // cleared.
            onSnackbarDismiss()
        }
    }

    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                navigationIcon = NavigationIcon.Back(onBack),
                title = stringResource(StringIds2.screen_title),
            )
        },
        snackbarHost = {
            SnackbarHostWithAction(scaffoldState, StringLookup.get(12671))
        },
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // Once showContent sets this, it stays true for as long as this Column stays composed,
            // so the full content is kept even if footer.isExpanded() later turns false.
            var hasContent by remember { mutableStateOf(footer.isExpanded()) }
            // Example: isExpanded false and hasContent false gives the preliminary view; after
            // showContent fires, hasContent is true and the full content is shown.
            val isRawContent = footer.isExpanded() || hasContent
            // The transition runs only when the boolean target changes, fading between the two
            // branches.
            AnimatedContent(
                targetState = isRawContent,
                transitionSpec = contentTransform,
                label = StringLookup.get(12650),
            ) { isRaw ->
                if (isRaw) {
                    requireContentNode(
                        uiState = footer,
                        uiContent = itemState,
                        isVisible = isVisible,
                        isEnabled = isEnabled,
                        onToggle = onToggle,
                        enableNotifications = onEnableNotifications,
                        requestPermission = onRequestPermission,
                        openSettings = onOpenSettings,
                        onBack = onBack,
                        primaryAction = onPrimaryAction,
                        pendingAction = onSecondaryAction,
                        actionState = actionState,
                    )
                } else {
                    FeedbackScreenContent(
                        uiState = footer,
                        showContent = { hasContent = true },
                    )
                }
            }
        }
    }
}

/**
 * Fades the new content in while the old fades out; kept at top level so the same spec is reused
 * on every composition.
 */
private val contentTransform: AnimatedContentTransitionScope<Boolean>.() -> ContentTransform = {
    fadeIn() togetherWith fadeOut()
}
