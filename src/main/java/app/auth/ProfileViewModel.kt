/*
 * ProfileViewModel streams mandate data for the transaction id and secure code in credentials,
 * retrying failed loads, and keeps the latest result in state. That stream starts lazily in
 * viewModelScope with an empty Result2.Success. cancel() runs the logout use case and then sends
 * the merchant URL from the latest state to the view. handleError passes any URI chosen by
 * RedirectHandler to the same view method.
 */
package app.auth

import androidx.lifecycle.viewModelScope
import app.analytics2.BiometricStatusChecker
import app.api2.ApiService2
import app.applicant.ApplicantSyncFlow
import app.base.BiometricAuthViewModel
import app.coroutine.checkFlow
import app.data2.QrPaymentInfo
import app.debt.MandateInfo
import app.dialog5.RedirectHandler
import app.events.UriHandler
import app.flow5.catchAndRetry
import app.flow5.logEvents
import app.logging.AppLog
import app.mode.LoginState
import app.pagesource.DateTimeFlowSource
import app.pagesource.PagesFlow
import app.request3.RetryState
import app.result.Result2
import app.tracing.Dispatchers2
import app.ui6.Reloadable
import app.ui6.ViewModelAttachListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.stateIn
import model3.AccountEvent

/**
 * View model that exposes the state of the login flow and handles errors and cancellation.
 */
class ProfileViewModel(
    private val view: ProfileView,
    private val credentials: QrPaymentInfo,
    statusChecker: BiometricStatusChecker,
    applicantSyncFlow: ApplicantSyncFlow,
    private val loginUseCase: PagesFlow =
        PagesFlow(ApiService2()),
    private val logoutUseCase: DateTimeFlowSource =
        DateTimeFlowSource(ApiService2())
) : BiometricAuthViewModel(
    listOf(LoginState.LOGIN, LoginState.SIGNING),
    true,
    statusChecker,
    applicantSyncFlow,
    analyticsReporter = Dispatchers2
) {


    /**
     * State stream built from the login use case, started lazily in the view model scope.
     */
    val state = RetryState.retryFlow { retryState ->
        loginUseCase.observeMandates(credentials.transactionId, credentials.secureCode)
            .catchAndRetry(retryState = retryState)
            .logEvents()
    }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    /**
     * Hands this view model back to the view's attach listener so the view can re-attach after
     * authentication fails.
     */
    override fun onAuthFailed() {
        view.onAttach(this)
    }

    fun handleError(event: AccountEvent.ErrorEvent, e: Throwable?, fromAlert: Boolean) {

        // RedirectHandler decides from the event, the throwable and fromAlert whether to redirect,
        // and any URI it yields goes to the view.
        RedirectHandler.handleResult(event, e, fromAlert) { uri ->
            view.handleUri(uri)
        }
    }

    fun cancel() {
        Dispatchers2.trackCancel()

        // onCompletion runs whether the logout flow finishes, fails or is cancelled, so the view
        // is redirected in every case, and the catch placed after it logs upstream errors.
        checkFlow(
            logoutUseCase.observeTimes(credentials.transactionId, credentials.secureCode)
        ).onCompletion {
            val result = state.value
            // The nullable cast lets a result without mandate data pass null to handleUri.
            val data = result.value as MandateInfo?

            view.handleUri(data?.merchantUrl)
        }.catch {
            AppLog.rootTree.e(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Contract exposed to the view layer so navigation decisions remain outside of the view model.
     */
    interface ProfileView : ViewModelAttachListener, Reloadable, UriHandler
}
