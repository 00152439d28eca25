package app.permission.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.button.ItemState
import app.feedback.Footer
import app.result.Result2

/**
 * Full content of the notification settings screen. While the permission is not yet determined
 * ([isVisible]) it is the introduction, asking for the permission; otherwise the overview, with the
 * notification switch and the row to the system settings.
 */
@Composable
fun requireContentNode(
    uiState: Footer,
    uiContent: ItemState,
    isVisible: Boolean,
    isEnabled: Boolean,
    onToggle: (Boolean) -> Unit,
    enableNotifications: (() -> Unit) -> Unit,
    requestPermission: () -> Unit,
    openSettings: () -> Unit,
    onBack: () -> Unit,
    primaryAction: () -> Unit,
    pendingAction: () -> Unit,
    actionState: Result2,
) {
    if (isVisible) {
        // Reported once each time the introduction is shown.
        LaunchedEffect(Unit) { primaryAction() }
        PermissionScreen(
            item = uiContent,
            alreadyGranted = isEnabled,
            shouldShowRationale = true,
            onResult = { enableNotifications {} },
            onNeverAskAgain = requestPermission,
            onBack = onBack,
        )
    } else {
        // Reported once each time the overview is shown.
        LaunchedEffect(Unit) { pendingAction() }
        ToggleRow(
            checked = uiState.isNotificationsOn,
            locked = !isEnabled,
            onCheckedChange = onToggle,
            onClick = openSettings,
            result = actionState,
        )
    }
}

/**
 * Short form of the notification settings screen while the setting is off: the switch alone.
 * Turning it on asks for the full content through [showContent].
 */
@Composable
fun FeedbackScreenContent(
    uiState: Footer,
    showContent: () -> Unit,
) {
    ToggleRow(
        checked = uiState.isNotificationsOn,
        locked = true,
        onCheckedChange = { if (it) showContent() },
        onClick = showContent,
        result = Result2.Loading2(Unit),
    )
}
