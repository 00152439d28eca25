/*
 * Combines the account, destination and formatter settings into a fixed detail snapshot, and
 * exposes the load result as a StateFlow. The navigator learns the outcome through Navigator2:
 * onOpenDetail when a load succeeds, and onCancel from refreshIfNeeded while no successful result
 * is held. reset restarts loading through the RetryState that the load flow is built from.
 */
package app.detail2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account3.Destination
import app.account3.Formatter
import app.account6.Account
import app.flow5.asResult
import app.flow5.onSuccess
import app.flow5.retryOn
import app.loader.DetailLoader
import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class DetailViewModel(
    private val store: Navigator2,
    val session: Destination,
    private val document: Account,
    editable: Boolean,
    private val settings: Formatter,
    private val tracker: DetailLoader = DetailLoader(),
) : ViewModel() {
    private val loadState = RetryState(RetryState.Status.IDLE)

    /**
     * Computed once at construction, so later changes to the settings are not reflected. Editing
     * needs both the formatter's canEdit and the constructor's editable: true and false gives
     * false.
     */
    val detailState = run {
        DetailState(
            item = document,
            route = session,
            mode = settings.accountConfig.accountType,
            editable = settings.canEdit && editable,
            enabled = settings.isEnabled,
        )
    }

    // Loads the detail for `session`, restarting on retry, and notifies the
    // navigator on success.
    val uiState: StateFlow<Result2?> = RetryState.retryFlow(loadState) { retry ->
        tracker.load(session)
            .retryOn(retryState = retry)
            .asResult()
            .onSuccess { store.onOpenDetail() }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    // Cancels unless the detail has loaded successfully.
    fun refreshIfNeeded() {
        val result = uiState.value
        // With SharingStarted.Lazily, the value stays null until something collects uiState, so
        // calling this earlier always cancels.
        if (result == null || !result.isSuccess) {
            store.onCancel()
        }
    }

    fun reset() = loadState.restart()

    interface Navigator2 {
        fun onCancel()

        fun onOpenDetail()
    }
}
