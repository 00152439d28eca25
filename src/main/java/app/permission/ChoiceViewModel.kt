package app.permission

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.push.PushPermissionTracker
import app.logging.AppLog
import app.notifications.PermissionFlow
import app.notificationstate.ConsentStatus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn

/**
 * Asks for the notification permission and records the user's answer through [permissionFlow];
 * the request and the answer are tracked by [PushPermissionTracker].
 * [hasPermission] is read on each call, so it always gives the current permission.
 */
class ChoiceViewModel internal constructor(
    private val navigation: PermissionNavigation,
    private val permissionFlow: PermissionFlow,
    private val hasPermission: () -> Boolean,
) : ViewModel() {

    init {
        PushPermissionTracker.openPushRequest()
    }

    /** What the screen hosting this view model does for it. */
    interface PermissionNavigation {
        /** Opens the app's notification settings. */
        fun startPackageIntent()

        /** Closes the permission screen. */
        fun onDone()

        /** Creates the notification channel that the app posts to. */
        fun ensureNotificationChannel()
    }

    /** The rationale shows while the permission is not held. */
    fun shouldShowRationale(): Boolean = !hasPermission()

    /** The permission is held: the channel is set up, the consent stored and the screen closed. */
    fun onGranted() {
        if (hasPermission()) onPermissionGranted()
    }

    /** Asks again through the app's settings. */
    fun onRetry() = navigation.startPackageIntent()

    fun onPermissionGranted() {
        PushPermissionTracker.allowPushClicked()
        navigation.ensureNotificationChannel()
        record(ConsentStatus.GRANTED)
        navigation.onDone()
    }

    fun onPermissionDenied() {
        PushPermissionTracker.denyPushClicked()
        record(ConsentStatus.DENIED)
        navigation.onDone()
    }

    /** The user agreed on the rationale: the app's settings open so the permission can be given. */
    fun onRationaleGrant() = navigation.startPackageIntent()

    /** The primary button of the choice bar grants. */
    fun onPrimaryClick() = onRationaleGrant()

    /** The secondary button of the choice bar declines. */
    fun onSecondaryClick() = onPermissionDenied()

    private fun record(status: ConsentStatus) {
        permissionFlow.observeStatus(status)
            .catch { AppLog.e(it) }
            .launchIn(viewModelScope)
    }
}
