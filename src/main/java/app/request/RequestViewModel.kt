/*
 * Runs a request for sourceUrl and publishes its progress through uiState, which starts as
 * Result2.Loading2. submitRequest sets Success, launches loader.search, and on completion resets
 * to Loading2 and calls onDone unless a Failure was recorded. loadData waits on
 * store.observeErrors before asking the listener to reload.
 */
package app.request

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.AppLog
import app.network5.ApiRepository
import app.query.QueryClient
import app.result.Result2
import app.ui6.Reloadable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import login2.LoginReviewTracker

class RequestViewModel(
    private val listener: RequestListener,
    private val retryAction: () -> Unit,
    private val sourceUrl: String?,
    private val loader: QueryClient = QueryClient(),
    private val store: ApiRepository = ApiRepository(),
) : ViewModel() {

    private val state = MutableStateFlow<Result2>(Result2.Loading2(Unit))
    val uiState = state.asStateFlow()

    fun loadData() {
        LoginReviewTracker.trackCancel()
        viewModelScope.launch {
            // firstOrNull suspends until the first emission or the end of the flow. If the flow
            // throws, retryAction runs and reload still follows, but a flow that never emits or
            // ends holds reload back.
            store.observeErrors()
                .catch { retryAction() }
                .firstOrNull()

            listener.reload()
        }
    }

    /**
     * A null sourceUrl makes this do nothing, and while uiState.value.isSuccess is true, repeated
     * calls are ignored.
     */
    fun submitRequest() =
        sourceUrl?.let { url ->
            if (!uiState.value.isSuccess) {
                LoginReviewTracker.trackConfirm()
                state.value = Result2.Success()

                loader.search(url)
                    .catch { cause ->
                        AppLog.e(cause)
                        // A caught error leaves Failure in place, so the completion check below
                        // skips both the reset and onDone.
                        state.value = Result2.Failure(cause)
                    }
                    .launchIn(viewModelScope)
                    .invokeOnCompletion {
                        if (uiState.value !is Result2.Failure) {
                            state.value = Result2.Loading2(Unit)
                            listener.onDone()
                        }
                    }
            }
        }

    interface RequestListener : Reloadable {
        /** Called when the request completes without ending in a failure state.
         */
        fun onDone()
    }
}
