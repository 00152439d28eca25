/*
 * Backs the payment-selection screen for one session with biometric authentication. It watches the
 * session's submission through a retrying state flow and checks each emitted value against fixed
 * sets of statuses and payment routes, reporting any mismatch to the host. URIs for the session
 * and redirect results from failures both end in host.handleUri.
 */
package app.payment

import analytics2.LoginScreenRoute
import androidx.lifecycle.viewModelScope
import app.account3.PaymentRoute
import app.account5.Status2
import app.account5.Submission
import app.analytics2.BiometricStatusChecker
import app.applicant.ApplicantSyncFlow
import app.base.BiometricAuthViewModel
import app.coroutine.checkFlow
import app.dialog5.RedirectHandler
import app.events.UriHandler
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.flow5.onValue
import app.logging.AppLog
import app.login.ui.LoginScreen
import app.mode.LoginState
import app.request3.RetryState
import app.result.Result2
import app.store.ResourceSource
import app.store.UriFlowSource
import app.ui6.Reloadable
import app.ui6.ViewModelAttachListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import model3.AccountEvent
import java.util.UUID

class PaymentFlowViewModel(
    private val host: FlowHost,
    private val sessionId: UUID,
    private val config: ResourceSource = ResourceSource(),
    private val options: UriFlowSource = UriFlowSource(),
    biometricStatus: BiometricStatusChecker,
    applicantSync: ApplicantSyncFlow
) : BiometricAuthViewModel(
    requiredBiometricAvailabilityItems = listOf(LoginState.LOGIN, LoginState.SIGNING),
    biometricsEnabled = true,
    biometricStatusChecker = biometricStatus,
    encryptor = applicantSync,
    analyticsReporter = LoginScreen.INSTANCE
) {

    /**
     * Every emitted value goes through validateSelection before logging. Collection starts with
     * the first subscriber and lasts until viewModelScope is cancelled, and the initial value is
     * an empty Result2.Success().
     */
    val state = RetryState.retryFlow { startFlow ->
        config.observe(sessionId)
            .catchAndStart(retryState = startFlow)
            .onValue { state -> (state as Submission).validateSelection() }
            .logEvents()
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    override fun onAuthFailed() = host.onAttach(this)

    fun observeSelection() {
        LoginScreenRoute.INSTANCE.onScreenCreated()
        options.flowFor(sessionId)
            .checkFlow()
            .catch {
                AppLog.e(it)
                host.reload()
            }
            .onEach(host::handleUri)
            .launchIn(viewModelScope)
    }

    fun handleFailure(
        err: AccountEvent.ErrorEvent?, cause: Throwable?, isAuthFlow: Boolean
    ) {
        RedirectHandler.handleResult(err, cause, isAuthFlow) { uri ->
            host.handleUri(uri)
        }
    }

    interface FlowHost : ViewModelAttachListener, Reloadable, UriHandler {

        fun onUnsupportedSelection()
    }

    /**
     * Both checks must pass. A Pending submission on SEPA is accepted, while a Closed submission
     * on any route other than SEPA or UK_DOMESTIC calls rejectSelection.
     */
    fun Submission.validateSelection() {
        if (state !in SUPPORTED_METHODS || kind !in SUPPORTED_TRANSFER_TYPES) rejectSelection()
    }

    private fun rejectSelection() = host.onUnsupportedSelection()

    private companion object {

        // These are matched against the submission's state, and membership uses a linear array
        // search.
        val SUPPORTED_METHODS = arrayOf(
            Status2.Closed,
            Status2.Cancelled,
            Status2.Pending,
            Status2.Declined
        )
        val SUPPORTED_TRANSFER_TYPES = arrayOf(
            PaymentRoute.SEPA,
            PaymentRoute.UK_DOMESTIC
        )
    }
}
