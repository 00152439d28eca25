/*
 * Fetches document categories for an Instruction, shows each one on the host, and runs an
 * ActionChecker check after each. The combined results are exposed as a lazily started StateFlow.
 * The host also receives error events, the attachment of this view model and navigation.
 */
package detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.checker.ActionChecker
import app.fetch.FetchProfileFlow
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.instruction.Instruction
import app.model16.DocumentCategory
import app.request3.RetryState
import app.tracking3.AppBindingTracker
import app.ui6.EventLogger
import app.ui6.ViewModelAttachListener
import app.result.Result2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.stateIn
import model3.AccountEvent

class StatusViewModel(
    val parent: View,
    val repository: Instruction,
    checker: ActionChecker = ActionChecker(),
    fetchProfile: FetchProfileFlow = FetchProfileFlow()
) : ViewModel() {

    interface View : BaseScreen.BaseHost, ViewModelAttachListener, EventLogger {
        fun showCategory(category: DocumentCategory)
    }

    /** [View] under the name the flow fragments implement. */
    interface View2 : View

    // Each fetched category is shown before the check runs; retried through RetryState
    val state : StateFlow<Result2> = RetryState.retryFlow { retryState ->
        fetchProfile.fetch(repository).flatMapConcat {
            // flatMapConcat collects each check to completion before it takes the next category,
            // so categories and checks strictly alternate.
            parent.showCategory(it)
            checker.check()
        }.catchAndStart(retryState = retryState).logEvents

    }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    /**
     * Attaches this view model to the host, then records the continue click with
     * AppBindingTracker.
     */
    fun close(){
        parent.onAttach(this)
        AppBindingTracker.trackContinueClick()
    }

    fun onEvent(event: AccountEvent.ErrorEvent){
        parent.logEvent(event = event)
    }

    /**
     * Navigates with null and, unlike close, records no tracking.
     */
    fun onAction(){
        parent.navigate(null)
    }
}
