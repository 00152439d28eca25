/*
 * Exposes the state of one account's approval sheet. It watches the account's request type,
 * follows the matching approval flow, and copies each state into the shared mode and action
 * holders. It then wraps each state with the analytics enabled flag for display. User actions go
 * to the hosting View, and GaldeTorIntroductionScreen is notified before a continue or a link
 * open.
 */
package app.account7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.approval.ApprovalRequestType
import app.approval.ViewState
import galdetor.terms.GaldeTorIntroductionScreen
import flowext.withRetry
import app.flow.BalanceFlows
import app.flow.RateFlows
import app.flow.TransferFlows
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import ui.form.DialogState as ViewBuilder
import app.request3.RetryState
import app.state3.ActionHolder
import app.state3.Command as ApprovalState
import app.state3.ModeHolder
import app.ui6.ValueViewModelListener
import app.ui6.ViewModelDestroyListener
import app.result.Result2

class AccountViewModel(private val accountId: String, private val view: View, val analytics: ViewState, private val stateWriter: ModeHolder, private val actionDispatcher: ActionHolder, accountRepo: TransferFlows = TransferFlows(), private val newAccountRepo: BalanceFlows = BalanceFlows(), private val jointApprovalRepo: RateFlows = RateFlows()) : ViewModel() {

    // Switches to the approval source that matches the request type of the account.
    private val approvalStates: Flow<ApprovalState> = accountRepo.observeTransfers(accountId).flatMapConcat { type ->
        when (type) {
            // flatMapConcat collects this inner flow until it completes before it handles any
            // later request type from observeTransfers.
            ApprovalRequestType.JOINT_ACCOUNT_HOLDER_APPROVAL -> jointApprovalRepo.observeRates(accountId).map { approval -> ApprovalState.Navigate(approval) }
            ApprovalRequestType.NEW -> newAccountRepo.observeBalances(accountId).map { approval -> ApprovalState.Message2(approval) }
        }
    }

    /**
     * Collection starts with the first subscriber and stops when none remain. Until the first
     * state arrives, readers see a Result2.Success built with no arguments.
     */
    val uiState = RetryState.retryFlow { retryState ->
        approvalStates.onEach { state ->
            stateWriter.mode = (state as? ApprovalState.Message2)?.value?.mode
            actionDispatcher.state = state
        }.map { state ->
            ViewBuilder(analytics.enabled, state)
        }.withRetry(retryState = retryState)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    fun onBack() {
        view.navigateBack()
    }

    fun onContinue() {
        GaldeTorIntroductionScreen.onContinue()
        // Reports back to the view with this view model and a null value.
        view.onValueChanged(this, null)
    }

    fun onDismiss() {
        view.dismiss()
    }

    fun openUri(uri: URI) {
        GaldeTorIntroductionScreen.onInfo()
        view.openUri(uri)
    }

    interface View : ValueViewModelListener, ViewModelDestroyListener {
        fun navigateBack()
        fun openUri(uri: URI?)
        fun dismiss()
    }

    /** [View] under the name the sheet hosts implement; they open links as [openUri2]. */
    interface View2 : View {
        fun openUri2(uri: URI)

        override fun openUri(uri: URI?) {
            // A null uri is ignored, so openUri2 only ever receives a non-null link.
            if (uri != null) openUri2(uri)
        }
    }
}
