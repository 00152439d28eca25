/*
 * Drives a screen that shows whether submitting is enabled, and runs one booking request for each
 * submit. submit() pushes a signal into requests. resultState turns each signal into a
 * bookingKind.request call on the repository's current input, and keeps the newest Result2.
 * Loading values are forwarded to the view and failures are logged, while the other methods
 * delegate to the view and record tracking events.
 */
package app.panel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.consent.CacheRecord
import app.data3.BookingKind
import app.flow5.catchAndStart
import app.logging.Logging
import app.navigation.Navigator2
import app.onboarding.FisSecurityQuestionScreen
import app.result.Result2
import app.ui6.Subscriber
import app.strings.bk_2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent
import ui.ScreenStateModel

class InputViewModel(
    private val view: ProfileViewActions,
    private val sessionState: CacheRecord.ActionUiState,
    private val repository: ScreenStateModel = ScreenStateModel(),
    bookingKind: BookingKind = BookingKind(),
) : ViewModel() {
    interface ProfileViewActions : BaseScreen.BaseHost, Subscriber, Navigator2

    /**
     * This starts as false and collects the repository only while something subscribes, so it
     * stays false until a collector arrives.
     */
    private val uiState: StateFlow<Boolean> =
        repository
            .observeSubmitEnabled()
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                false,
            )

    /**
     * This has no replay or buffer, so an emit with no collector is dropped. Because resultState
     * starts Lazily, nothing is requested until getResultState() has been collected once.
     */
    private val requests = MutableSharedFlow<Unit>()

    /**
     * flatMapConcat handles requests one after another, so a second submit() starts its request
     * only after the first request's flow completes. stateIn holds the newest Result2, which is
     * null before any request.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val resultState: StateFlow<Result2?> =
        requests
            .flatMapConcat { _ ->
                val input =
                    requireNotNull(repository.currentInput()) {
                        bk_2.a(10783)
                    }
                bookingKind
                    .request(input)
                    .catchAndStart()
                    .onEach { result ->
                        when (result) {
                            is Result2.Loading2 -> {
                                view.onRecordLoaded(result.value)
                            }
                            is app.result.Result2.Success -> {
                                // no-op
                            }
                            is app.result.Result2.Failure -> {
                                Logging.e(result.throwable)
                            }
                        }
                    }
            }.stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                null,
            )

    fun submit() {
        FisSecurityQuestionScreen.trackContinueClick()
        // emit suspends until the collector takes the signal, so it runs in a coroutine, and the
        // click is tracked even when the signal is dropped.
        viewModelScope.launch {
            requests.emit(Unit)
        }
    }

    fun handleResult(event: AccountEvent.ErrorEvent) = view.logEvent(event)

    fun clearError() {
        // This always passes null to openInfo, unlike StatusViewModel.publishToken, which can pass
        // a built URI.
        view.openInfo(null)
        FisSecurityQuestionScreen.trackInfoClick()
    }

    fun getUiState(): StateFlow<Boolean> = uiState

    fun getRepository(): ScreenStateModel = repository

    fun getSessionState(): CacheRecord.ActionUiState = sessionState

    fun getResultState(): StateFlow<Result2?> = resultState
}
