/*
 * Backs a confirmation step with two public constructors that differ in what they wrap. One wraps
 * a Registration in Selection.ModelSelection and has no ClientFlows; the other wraps a
 * ScheduleEntry in Selection.ValueSelection and keeps a ClientFlows to observe. observeResults
 * streams client results for formId, and each Loading2 result triggers ConfirmationScreen.onReject
 * and navigator.confirm. onConfirm and onClose report the view model to navigator.
 */
package app.account7

import androidx.lifecycle.ViewModel
import app.approval.Registration
import app.approval.ScheduleEntry
import app.flow.ClientFlows
import app.flow5.handleErrors
import app.result.Result2
import app.state3.ScreenModel
import ui.form.Selection
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import galdetor.terms.ConfirmationScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach

/**
 * Private so that handler and flow are only ever paired as the two public constructors pair them.
 */
class RequestViewModel private constructor(
    private val formId: String,
    private val navigator: Navigator,
    private val canProceed: Boolean,
    val handler: Selection,
    private val flow: ClientFlows?
) : ViewModel() {

    constructor(
        formId: String,
        navigator: Navigator,
        preferences: ScreenModel,
        registration: Registration
    ) : this(
        formId = formId,
        navigator = navigator,
        canProceed = preferences.config.enabled,
        handler = Selection.ModelSelection(registration, preferences),
        flow = null
    )

    constructor(
        formId: String,
        navigator: Navigator,
        preferences: ScreenModel,
        entry: ScheduleEntry,
        screenModel: ClientFlows = ClientFlows()
    ) : this(
        formId = formId,
        navigator = navigator,
        canProceed = preferences.config.enabled,
        handler = Selection.ValueSelection(entry, preferences),
        flow = screenModel
    )

    fun observeResults(): Flow<Result2> {
        // With the Registration constructor flow is null, so this returns emptyFlow and
        // navigator.confirm is never reached from here.
        return flow?.observeClients(formId)
            ?.handleErrors()
            ?.onEach { result ->
                if (result is Result2.Loading2) {
                    ConfirmationScreen.onReject()
                    navigator.confirm()
                }
            } ?: emptyFlow()
    }

    /**
     * Fixed at construction from preferences.config.enabled and not re-read afterwards.
     */
    fun isEnabled(): Boolean = canProceed

    fun onClose() {
        navigator.onViewModelDestroyed(this)
    }

    fun onConfirm() {
        ConfirmationScreen.onContinue()
        navigator.onAttach(this)
    }

    interface Navigator : ViewModelAttachListener, ViewModelDestroyListener {
        fun confirm()
    }

    /** [Navigator] under the name the sheet hosts implement. */
    interface Navigator2 : Navigator
}
