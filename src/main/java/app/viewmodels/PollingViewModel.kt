/*
 * Polls the profile sync for a session and exposes the outcome as a StateFlow. A single
 * RetryState, flowState, drives the flow launched in init, and refresh restarts it after five
 * seconds by default. Each loading result whose session still holds a choice prompt starts another
 * round. Once the prompt is gone, the collecting job is cancelled and the navigator moves on with
 * that result's value.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.consent.ChoicePrompt
import app.data3.ProfileRepository
import app.flow5.catchAndStart
import app.logging.AppLog
import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PollingViewModel(
    val navigator: Navigator,
    val session: CacheRecord.SessionInfo,
    private val profileRepo: ProfileRepository = ProfileRepository(),
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * The scope is resolved on first use, which is the launch in init; a scope passed in replaces
     * viewModelScope for both polling and refresh.
     */
    private val lazyScope = lazy { scope ?: viewModelScope }
    private lateinit var collectJob: Job

    var flowState = RetryState(RetryState.Status.IDLE)
        private set

    private val mutableState = MutableStateFlow<Result2>(Result2.Success())
    val state: StateFlow<Result2> = mutableState.asStateFlow()

    private fun cancelJob() {
        if (collectJob.isActive) {
            collectJob.cancel()
        }
    }

    private val coroutineScope: CoroutineScope get() = lazyScope.value

    init {
        collectJob = RetryState.retryFlow(flowState) { retryState ->
            catchAndStart(profileRepo.syncActivity(), retryState = retryState).onEach { state ->
                when (state) {
                    is Result2.Success -> {
                        mutableState.update { state }
                    }

                    is Result2.Failure -> {
                        // The failure is rebuilt with flowState as its third argument, tying the
                        // published error to the same RetryState that refresh restarts.
                        mutableState.update {
                            Result2.Failure(
                                state.throwable,
                                state.value,
                                flowState
                            )
                        }
                        AppLog.logger.error(state.throwable)
                    }

                    is Result2.Loading2 -> {
                        val sessionInfo = state.value as? CacheRecord.SessionInfo
                        // Keep polling while the session still carries a prompt
                        if (sessionInfo?.prompt is ChoicePrompt.Prompt) {
                            // While the next poll is waiting, observers see an empty success
                            // rather than the loading value.
                            mutableState.update {
                                Result2.Success()
                            }
                            refresh()
                        } else {
                            // Cancelling first stops the flow from collecting further results
                            // before the navigator leaves this screen.
                            cancelJob()
                            navigator.navigateTo(state.value)
                        }
                    }
                }
            }
        }.launchIn(coroutineScope)
    }

    fun refresh(withDelay: Boolean = true) {
        coroutineScope.launch {
            if (withDelay) {
                // This is the five seconds between polls; refresh(false) restarts at once.
                delay(5000)
            }
            flowState.restart()
        }
    }

    interface Navigator : app.navigation.Navigator
}
