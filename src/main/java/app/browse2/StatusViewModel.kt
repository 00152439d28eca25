/*
 * Watches repository errors through a retry flow that starts lazily and holds null until the first
 * result. Every result that is not a success makes the host reload. Calling reset restarts the
 * same retry state the flow was built with and records a confirm click.
 */
package app.browse2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.review.ConfirmTracking
import app.coroutine.checkFlow
import app.flow5.catchAndStart
import app.request3.RetryState
import app.result.Result2
import app.ui6.Reloadable
import app.network5.ApiRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class StatusViewModel(
    private val navigator: StatusHost,
    val showRetry: Boolean,
    val closeOnDone: Boolean,
    private val repository: ApiRepository = ApiRepository()
) : ViewModel() {

    /**
     * Kept as a field because reset must restart this same instance, which the retry flow is bound
     * to.
     */
    private val requestState = RetryState(status = RetryState.Status.IDLE)

    /**
     * The null initial value means no result has arrived yet, and differs from any Result2.
     */
    val state = RetryState.retryFlow(
        state = requestState,
        function = {
            repository.observeErrors()
                .checkFlow()
                .catchAndStart(retryState = it)
                .onEach { result ->
                    if (result !is Result2.Success) {
                        // Reload the host for every result that isn't a success
                        navigator.reload()
                    }
                }
        }
    ).stateIn(scope = viewModelScope, started = SharingStarted.Lazily, initialValue = null)

    /**
     * Restarting re-runs the repository flow before the click is tracked with closeOnDone.
     */
    fun reset() {
        requestState.restart()
        ConfirmTracking.trackConfirmClick(closeOnDone)
    }
    interface StatusHost : Reloadable
}
