/*
 * Drives a notification settings screen by keeping the last known remote status footer, the
 * toggle-save progress and any pending retry in state flows, and by telling the view when to
 * prompt, open settings or redraw. Status reads go through fetchStatus, toggle writes through
 * updateToggle, and permission prompts through startPermissionFlow. A failed read or write stores
 * a PendingAction, and handlePendingAction replays it.
 */
package app.notification.settings

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.push.RemoteNotificationSettingsTracker
import app.button.ItemState
import app.consent.ConsentStatus
import app.consent.Footer
import app.flow9.mapStateIn
import app.logging.Logging
import app.notifications.CombinedStatusSource
import app.notifications.NotificationRepository
import app.notifications.PermissionFlow
import app.notifications.SettingsWriter
import app.notify.NotificationHelper
import app.result.Result2
import app.ui6.Reloadable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NotificationSettingsViewModel(
    screen: NotificationSettingsView,
    state: Footer,
    statusSource: CombinedStatusSource,
    flow: PermissionFlow,
    repo: NotificationRepository,
    private val settingsRepository: SettingsWriter = SettingsWriter(),
    private val tracker: RemoteNotificationSettingsTracker = RemoteNotificationSettingsTracker,
    private val sdkVersion: Int = Build.VERSION.SDK_INT,
) : ViewModel() {

    /**
     * Screen callbacks; reload comes from Reloadable and is used by refresh.
     */
    interface NotificationSettingsView : Reloadable {
        fun requestPermissionPrompt()
        fun openSystemSettings()
        fun showStatus(status: Footer)
        fun showPermissionDenied()
    }

    private val view: NotificationSettingsView = screen
    private val settingsSource: CombinedStatusSource = statusSource
    private val permissionChecker: PermissionFlow = flow
    private val statusProvider: NotificationRepository = repo

    /**
     * Starts as the constructor footer; fetchStatus compares each new footer against it before
     * replacing it.
     */
    private val statusState = MutableStateFlow(state)
    val statusFlow: StateFlow<Footer> = statusState.asStateFlow()

    private val loadingState = MutableStateFlow(ItemState.ENABLED)
    val loadingFlow: StateFlow<ItemState> = loadingState.asStateFlow()

    private val uiState = MutableStateFlow<Result2>(Result2.Loading2(Unit))
    val uiStateFlow: StateFlow<Result2> = uiState

    // Action to retry after a failed request; null when nothing is pending.
    private val pendingActionState = MutableStateFlow<PendingAction?>(null)

    /**
     * True while a retry action is stored, for showing a retry control.
     */
    val pendingActionFlow = pendingActionState.mapStateIn(viewModelScope) {
        it != null
    }

    /**
     * Takes only the first footer from the combined source. On an error the catch ends the flow,
     * so firstOrNull yields null and nothing is updated. GetCombinedRemoteNotificationStatus is
     * recorded only when no action is pending already, so an earlier toggle failure is kept.
     */
    private suspend fun fetchStatus() {
        settingsSource
            .observeCombined()
            .catch {
                if (pendingActionState.value == null) {
                    pendingActionState.value = PendingAction.GetCombinedRemoteNotificationStatus
                }
            }
            .firstOrNull()
            ?.let { footer ->
                if (footer.isActive() && !statusFlow.value.isActive()) {
                    // Example: stored footer inactive, fetched footer active, so the user is asked
                    // for permission.
                    view.requestPermissionPrompt()
                }
                // Going from active to inactive also saves the flag as false.
                if (!footer.isActive() && statusFlow.value.isActive()) {
                    updateToggle(false)
                }
                // Assigned after both checks, because they read the previous value through
                // statusFlow.
                statusState.value = footer
                view.showStatus(footer)
            }
    }

    /**
     * Collects only for side effects inside observeStatus and logs errors; each call launches
     * another collector in viewModelScope.
     */
    private fun observePermission() {
        viewModelScope.launch {
            permissionChecker
                .observeStatus(ConsentStatus.GRANTED)
                .catch { Logging.e(it) }
                .collect()
        }
    }

    private fun startPermissionFlow() {
        observePermission()
        view.requestPermissionPrompt()
    }

    /**
     * Launches the save and returns at once. Each emission copies enabled into the stored footer
     * and redraws. A failure stores the matching Switch action so a retry repeats the same value.
     */
    private fun updateToggle(enabled: Boolean) {
        uiState.value = Result2.Success(Unit)
        settingsRepository
            .saveFlag(enabled)
            .onEach {
                uiState.value = Result2.Loading2(Unit)
                val updated = statusFlow.value.copy(enabled = enabled)
                statusState.value = updated
                view.showStatus(updated)
            }
            .catch {
                uiState.value = Result2.Loading2(Unit)
                pendingActionState.value = if (enabled) {
                    PendingAction.SwitchRemoteNotificationSettingsOn
                } else {
                    PendingAction.SwitchRemoteNotificationSettingsOff
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * getNotificationStatus is called once, when this method runs; the flow maps that status to
     * whether it is NOT_DETERMINED.
     */
    fun observeNotDetermined(): Flow<Boolean> =
        NotDeterminedFlow(flowOf(statusProvider.getNotificationStatus()))

    fun isNotificationEnabled(context: Context): Boolean {
        // Below API 26 there are no notification channels, so this counts as enabled; a null
        // channel result also counts as enabled.
        if (sdkVersion < Build.VERSION_CODES.O) return true
        val channelId = NotificationHelper.getChannelId()
        return NotificationHelper.isChannelEnabled(context, channelId) ?: true
    }

    fun clearPendingAction() {
        pendingActionState.value = null
    }

    fun requestPermission() {
        observePermission()
        view.showPermissionDenied()
    }

    fun openSettings() {
        view.openSystemSettings()
    }

    fun handlePendingAction() {
        // Does not clear the stored action; clearPendingAction must be called for that, although a
        // replayed toggle that fails again overwrites it.
        val action = pendingActionState.value ?: return
        when (action) {
            PendingAction.GetCombinedRemoteNotificationStatus -> {
                viewModelScope.launch { fetchStatus() }
            }

            PendingAction.UpdateRemoteNotificationSettings -> enableNotifications()
            PendingAction.SwitchRemoteNotificationSettingsOn -> setNotificationsEnabled(true)
            PendingAction.SwitchRemoteNotificationSettingsOff -> setNotificationsEnabled(false)
        }
    }

    /**
     * The save is launched before the permission prompt, and only enabling prompts.
     */
    fun setNotificationsEnabled(enabled: Boolean) {
        tracker.toggleRemoteStatus()
        updateToggle(enabled)
        if (enabled) startPermissionFlow()
    }

    fun refresh() {
        view.reload()
    }

    /**
     * Shows LOADING until fetchStatus finishes. updateToggle only launches the save, so
     * fetchStatus can read the status before that save completes. onComplete runs after loading is
     * reset.
     */
    fun enableNotifications(onComplete: (() -> Unit)? = null) {
        tracker.allowIntroductionClicked()
        loadingState.value = ItemState.LOADING
        viewModelScope.launch {
            startPermissionFlow()
            updateToggle(true)
            fetchStatus()
            loadingState.value = ItemState.ENABLED
            onComplete?.invoke()
        }
    }

    fun syncSettings() {
        viewModelScope.launch { fetchStatus() }
    }

    private enum class PendingAction {
        GetCombinedRemoteNotificationStatus,
        UpdateRemoteNotificationSettings,
        SwitchRemoteNotificationSettingsOn,
        SwitchRemoteNotificationSettingsOff
    }

    /**
     * Maps each ConsentStatus from the wrapped flow to true for NOT_DETERMINED and false
     * otherwise, emitting one Boolean per upstream value.
     */
    class NotDeterminedFlow(
        private val flow: Flow<ConsentStatus>,
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(NotDeterminedCollector(collector))
        }

        class NotDeterminedCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<ConsentStatus> {
            override suspend fun emit(value: ConsentStatus) {
                collector.emit(value == ConsentStatus.NOT_DETERMINED)
            }
        }
    }
}
