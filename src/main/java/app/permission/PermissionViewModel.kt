/*
 * Drives the notification permission prompt by watching a combined status stream, deciding whether
 * a rationale should show, and recording the user's accept or decline choice. Status updates go
 * from statusSource through uiState, which keeps the last status in permissionState and publishes
 * the rationale flag. A choice goes through request: it saves the flag, runs the accept or decline
 * side effects, then restarts the status stream through flowScope. resultState reports Loading,
 * Success or Failure for the latest save.
 */
package app.permission

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.push.RemoteNotificationPermissionTracker
import app.consent.ConsentStatus
import app.consent.Footer
import app.flow5.catchAndStart
import app.logging.Logging
import app.notifications.CombinedStatusSource
import app.notifications.NotificationRepository
import app.notifications.PermissionChecker2
import app.notifications.PermissionChecker2.Decision
import app.notifications.PermissionFlow
import app.notifications.SettingsWriter
import app.request3.RetryState
import app.result.Result2
import app.settings8.FeatureToggles
import app.strings.bk_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

class PermissionViewModel(
    context: Context,
    private val statusSource: CombinedStatusSource = CombinedStatusSource(context),
    private val permissionFlow: PermissionFlow,
    private val notificationRepository: NotificationRepository,
    private val settingsWriter: SettingsWriter = SettingsWriter(),
    private val permissionChecker: PermissionChecker2 = PermissionChecker2(notificationRepository),
    private val resultHandler: FeatureToggles = FeatureToggles(context),
    private val pendingRequest: FeatureToggles.Feature? = null,
    private val uiConfig: RemoteNotificationPermissionTracker = RemoteNotificationPermissionTracker,
    private val navigator: PermissionNavigator,
    private val decision: PermissionChecker2.Decision = Decision.Allowed,
    private val sdkVersion: Int = Build.VERSION.SDK_INT,
) : ViewModel() {

    /**
     * Holds the last status seen by uiState and stays null until the first emission, so the first
     * status never counts as a new denial.
     */
    private var permissionState: Footer? = null

    private val shouldShowRationale = MutableStateFlow(false)
    val rationaleState: StateFlow<Boolean> = shouldShowRationale

    /**
     * Shared with uiState's flowScoped builder so that startRequest can restart the status stream
     * after a save.
     */
    private val flowScope = RetryState()

    /**
     * Callers can just collect this real hot StateFlow.
     */
    val uiState: StateFlow<Result2> = RetryState.flowScoped(flowScope) { scope ->
        statusSource.observeCombined()
            .onEach { st ->
                // Ask again only when the status newly turns to denied
                if (st.previouslyDenied() && permissionState?.previouslyDenied() == false) {
                    navigator.requestPermissions()
                }
                permissionState = st
                // The rationale shows only when the checker allows a request and the pending
                // feature is not enabled. With pendingRequest null, the elvis yields false, so the
                // checker alone decides.
                val showRationale = permissionChecker.canRequest(decision, st)

                shouldShowRationale.value =
                    showRationale && !(pendingRequest?.let { resultHandler.isEnabled(it) }
                        ?: false)
            }
            .catchAndStart(permissionState, scope)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Loading2())

    /**
     * Starts as Success so that no save appears to be in progress before the first request.
     */
    private val resultState: MutableStateFlow<Result2> = MutableStateFlow(Result2.Success(Unit))
    val resultFlow: StateFlow<Result2> = resultState

    /**
     * The getter builds a new single-value flow on each access and maps the repository value to
     * whether consent is still undetermined.
     */
    val notDeterminedFlow: Flow<Boolean>
        get() = flowOf(notificationRepository.flowFor<ConsentStatus>()).map { it == ConsentStatus.NOT_DETERMINED }

    // ---------- Actions ----------

    fun reportResult(event: AccountEvent.ErrorEvent?) {
        event?.let { err ->
            Logging.AppLog.debug(bk_2.a(21845) + err.name + bk_2.a(21846))
        }
        resultState.value = Result2.Success(Unit)
    }


    fun openSettings() = navigator.openAppSettings()

    private fun collectRequest(sta: ConsentStatus) {
        // Runs in viewModelScope, so collection stops when the view model is cleared; errors are
        // logged and not rethrown.
        viewModelScope.launch {
            permissionFlow.observeStatus(sta).catch { error ->
                Logging.AppLog.error(error)
            }.collect()
        }
    }

    private fun startRequest(accepted: Boolean, onSuccess: () -> Unit) {
        // For each value saveFlag emits, Success is set, then the callback runs, then the status
        // stream restarts. An exception from either the save or the callback ends in Failure
        // instead.
        resultState.value = Result2.Loading2(Unit)
        settingsWriter.saveFlag(accepted)
            .onEach { resultState.value = Result2.Success(Unit) }
            .onEach { onSuccess() }
            .onEach {
                flowScope.restart()
            } // restart only after success
            .catch { error ->
                resultState.value = Result2.Failure(error)
            }
            .launchIn(viewModelScope)
    }

    fun request(accepted: Boolean, function: (() -> Unit)?) {
        // With an Unrequested decision, nothing is saved and only the callback runs.
        if (decision == Decision.Unrequested) {
            function?.invoke()
            return
        }
        startRequest(accepted) {
            if (accepted) {
                navigator.requestPermissions()
                collectRequest(ConsentStatus.GRANTED)
                uiConfig.acceptRemoteClicked()
            } else {
                // Below API 33 (TIRAMISU), a decline also starts the DENIED status flow; from 33
                // on, it only reports the click.
                if (sdkVersion < Build.VERSION_CODES.TIRAMISU) {
                    collectRequest(ConsentStatus.DENIED)
                }
                uiConfig.declineRemoteClicked()
            }
            // Marks the pending feature, which the rationale check in uiState reads, before the
            // caller's callback runs.
            pendingRequest?.let(resultHandler::setEnabled)
            function?.invoke()
        }
    }

    /**
     * Implemented by ContextPermissionNavigator, which forwards both calls to NotificationHelper.
     */
    interface PermissionNavigator {
        fun openAppSettings()
        fun requestPermissions()
    }
}
