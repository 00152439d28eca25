/*
 * Submits a profile built from the form each time a refresh is triggered and exposes the latest
 * submission result as state. Each emission on the shared events flow runs one submitter call. A
 * Loading2 result calls the host's attach callback, and a Failure is logged. The state starts as
 * null, meaning nothing has been submitted yet.
 */
package app.overview

import analytics.screen.SummaryScreenTracker
import androidx.lifecycle.viewModelScope
import app.account.AccountScope
import app.context.ScreenContext
import model3.AccountEvent
import app.flow.logEvents
import app.logging.AppLog
import app.result.Result2 as RequestResult
import app.screen.BaseScreen
import app.strings.StringDecoder
import app.submit.ProfileSubmitter
import app.ui6.Subscriber
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import signup.form.ProfileForm

class StateViewModel(
    private val scope: AccountScope,
    override val parent: StateViewModelHost,
    val dataSource: ProfileForm,
    context: ScreenContext,
    private val config: ProfileSubmitter =
        ProfileSubmitter(),
) : BaseScreen(parent, context) {
    interface StateViewModelHost : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener, Subscriber

    /**
     * Has no replay or buffer. An emission made while state has no collector is dropped. Otherwise
     * emit waits until the running submission finishes, because flatMapConcat handles one trigger
     * at a time.
     */
    private val events = MutableSharedFlow<Unit>()

    override val tag: String = StringDecoder.decode(10782)

    override fun release() {
        SummaryScreenTracker.sendInfoClick()
    }

    val state = events.flatMapConcat {
        // toProfile runs once per trigger, so each submission uses the form's values at that
        // moment.
        config.submit(scope, dataSource.toProfile()).logEvents()
            .onEach { result ->
                when (result) {
                    is RequestResult.Loading2 -> parent.onAttach(this@StateViewModel)
                    is RequestResult.Failure -> AppLog.logger.e(result.throwable)
                    is RequestResult.Success -> Unit
                }
            }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    fun triggerRefresh() = viewModelScope.launch {
        events.emit(Unit)
        // Recorded only after emit returns, which can wait for an earlier submission to finish.
        SummaryScreenTracker.sendContinueClick()
    }

    fun subscribe(event: AccountEvent.ErrorEvent) {
        parent.logEvent(event)
    }

    fun detach() {
        parent.onViewModelDestroyed(this)
    }

    companion object {
        init {
            // registers this class with the string decoder
            StringDecoder.register(StateViewModel::class.java, 397)
        }
    }
}
