/*
 * Drives a retryable load: the combined profile flow is wrapped with retry support and turned into
 * a StateFlow, with side effects run for each result. Only a Loading2 result reaches the host,
 * through onAttach; failures are logged and successes ignored. The remaining methods each call one
 * host action and then record a click event.
 */
package app.viewmodel6

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.ProfileFlowCombiner
import app.finance.IntPair
import app.flow5.catchAndStart
import app.logging.AppLog
import app.model16.SessionRequest
import app.permission.analytics.UploadScreen
import app.request3.RetryState
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.result.Result2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class HomeViewModel(
    val host: HomeHost,
    val navigator: IntPair?,
    val preferences: SessionRequest,
    val repository: ProfileFlowCombiner
) : ViewModel() {

    /**
     * Starts on first collection and keeps running while viewModelScope lives; until the first
     * emission collectors see an empty Success. The retryState supplied by retryFlow is passed to
     * catchAndStart.
     */
    val state = RetryState.retryFlow { retryState ->
        repository.combine(preferences).catchAndStart(retryState = retryState).onEach {
            when {
                it is Result2.Success -> Unit
                it is Result2.Loading2 -> host.onAttach(this)
                it is Result2.Failure -> AppLog.rootTree.error(it.throwable)
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    fun start() {
        host.navigateUp()
        UploadScreen.trackAbortClick()
    }

    fun reset() {
        host.setSession(null)
        UploadScreen.trackInfoClick()
    }

    fun refresh() {
        host.navigateHome()
        UploadScreen.trackRestartClick()
    }

    fun track() =
        UploadScreen.trackRetryClick()

    interface HomeHost : BaseScreen.BaseHost, ViewModelAttachListener {

        fun navigateUp()

        fun navigateHome()
    }

    companion object {
        init {
            StringLookup.register(HomeViewModel::class.java, 421)
        }
    }
}
