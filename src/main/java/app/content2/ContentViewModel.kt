/*
 * Exposes the profile load as a state flow and forwards error events to the host. Each repository
 * emission passes through catchAndStart with the retry state from RetryState.retryFlow. Loading
 * results show their cached record through the host, failures are logged, and successes only
 * update the state.
 */
package app.content2

import model3.AccountEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import flowext.catchAndStart
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.logging.AppLog
import navigator.Navigator2
import app.data3.ProfileRepository
import app.result.Result2
import app.request3.RetryState
import app.strings.StringLookup

class ContentViewModel(
    private val host: ContentHost,
    private val repository: ProfileRepository = ProfileRepository()
) : ViewModel() {

    interface ContentHost : Navigator2 {
        fun logEvent(event: AccountEvent.ErrorEvent?)
    }

    fun submitResult(event: AccountEvent.ErrorEvent?) {
        host.logEvent(event)
    }

    /**
     * Collection starts with the first collector and runs until viewModelScope is cancelled, and
     * collectors see an empty Result2.Success() until the repository emits. A Loading2 value that
     * isn't a CacheRecord throws ClassCastException.
     */
    val state: StateFlow<Result2> =
        RetryState.retryFlow { retryState ->
            repository.profile()
                .catchAndStart(retryState = retryState)
                .onEach { result ->
                    when (result) {
                        is Result2.Loading2 -> host.showState(result.value as CacheRecord)
                        is Result2.Failure -> AppLog.error(result.throwable)
                        is Result2.Success -> Unit
                    }
                }
        }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    companion object {
        init {
            StringLookup.register(ContentViewModel::class.java, 535)
        }
    }
}
