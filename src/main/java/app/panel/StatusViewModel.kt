/*
 * Handles a screen whose alert answers are tracked, where a confirmed alert either starts a check
 * through checker.watchMode or leaves the flow. Booleans emitted into submitFlow become watchMode
 * calls, one at a time. Their loading values go to the view, failures are logged, and the newest
 * Result2 is held in uiState. Both publishToken and onSubmitChanged read the current screen from
 * sessionState and require it to be a Screen.ConsentDialog.
 */
package app.panel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.consent.CacheRecord
import app.consent.Screen
import app.data3.ModeRepository
import app.dialog5.RedirectUriBuilder
import app.flow5.catchAndStart
import app.instruction.Instruction
import app.logging.Logging
import app.navigation.Navigator2
import app.onboarding.tracking.ConfirmationTracker
import app.rejection.RejectionAction
import app.result.Result2
import app.ui6.Subscriber
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

class StatusViewModel(
    private val view: SubmitViewActions,
    private val eventSource: Instruction,
    private val logger: RedirectUriBuilder,
    private val sessionState: CacheRecord.ActionUiState,
    private val checker: ModeRepository = ModeRepository(),
) : ViewModel() {
    interface SubmitViewActions : BaseScreen.BaseHost, Subscriber, Navigator2 {
        fun closeFlow()
        fun goBack()
    }

    /**
     * This is shared without replay, and uiState starts Lazily, so values emitted before
     * getUiState() is first collected are lost.
     */
    private val submitFlow = MutableSharedFlow<Boolean>()

    @OptIn(ExperimentalCoroutinesApi::class)
    private val uiState: StateFlow<Result2?> =
        submitFlow
            .flatMapConcat { isValid ->
                checker
                    .watchMode(isValid)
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
            }
            .stateIn(
                viewModelScope,
                SharingStarted.Lazily,
                null,
            )

    /**
     * This returns the launched Job, and the false it emits makes watchMode run with false.
     */
    fun resetSubmitState() = viewModelScope.launch {
        ConfirmationTracker.trackContinueClick()
        submitFlow.emit(false)
    }

    fun handleResult(event: AccountEvent.ErrorEvent) = view.logEvent(event)

    fun getUiState(): StateFlow<Result2?> = uiState

    fun getSessionState(): CacheRecord.ActionUiState = sessionState

    fun publishToken() {
        // The cast throws ClassCastException if the current screen is not a ConsentDialog.
        val screen = (sessionState.currentScreen() as Screen.ConsentDialog)

        // When contextualInfoTopic is null, openInfo gets null instead of a built URI.
        view.openInfo(screen.contextualInfoTopic?.let { logger.buildUri(it) })
        ConfirmationTracker.trackInfoClick()
    }

    fun onSubmitChanged(isSubmit: Boolean) {
        if (isSubmit) {
            ConfirmationTracker.trackConfirmAlert()
            val screen = (sessionState.currentScreen() as Screen.ConsentDialog)
            // Only SUBMIT_REJECTION sends a request through the checker, and every other action
            // leaves the screen without one.
            when (screen.rejectionAction) {
                RejectionAction.SUBMIT_REJECTION -> viewModelScope.launch { submitFlow.emit(isSubmit) }
                else -> {
                    // A ClearInstruction event source closes the whole flow, and any other source
                    // calls goBack.
                    if (eventSource is Instruction.ClearInstruction) {
                        view.closeFlow()
                    } else {
                        view.goBack()
                    }
                }
            }
        } else {
            // A false answer only records the cancel and changes no state.
            ConfirmationTracker.trackCancelAlert()
        }
    }
}
