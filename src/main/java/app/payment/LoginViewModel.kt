/*
 * Backs a biometric-enabled login screen for one session. state exposes the session's watched
 * records through a retrying flow. observeLogin forwards the session's URIs to host.handleUri, and
 * handleFailure routes error events through RedirectHandler to that same handler.
 */
package app.payment

import analytics2.LoginScreenRoute
import androidx.lifecycle.viewModelScope
import app.analytics2.BiometricStatusChecker
import app.applicant.ApplicantSyncFlow
import app.base.BiometricAuthViewModel
import app.coroutine.checkFlow
import app.dialog5.RedirectHandler
import app.events.UriHandler
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.logging.AppLog
import app.login.ui.LoginScreen
import app.mode.LoginState
import app.request3.RetryState
import app.result.Result2
import app.ui6.Reloadable
import app.ui6.ViewModelAttachListener
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import media.repo.RecordSource
import media.repo.UriSource
import model3.AccountEvent
import java.util.UUID

class LoginViewModel(
    private val host: LoginHost,
    private val sessionId: UUID,
    private val config: RecordSource = RecordSource(),
    private val options: UriSource = UriSource(),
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
     * The records source is first subscribed when state gains its first collector, and it stays
     * subscribed until viewModelScope is cancelled; before any value arrives, collectors see an
     * empty Result2.Success().
     */
    val state = RetryState.retryFlow { startFlow ->
        config.watchRecords(sessionId)
            .catchAndStart(retryState = startFlow)
            .logEvents()
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    override fun onAuthFailed() = host.onAttach(this)

    fun observeLogin() {
        LoginScreenRoute.INSTANCE.onScreenCreated()
        // Each call launches another collector in viewModelScope, which is cancelled when the view
        // model is cleared.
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

    interface LoginHost : ViewModelAttachListener, Reloadable, UriHandler
}
