/*
 * Runs the sign-in screen on top of BiometricAuthViewModel, which is set up to require biometric
 * availability for login and signing. A lazily started state flow validates the injected payload,
 * and the same retry state lets failures be retried. Auth failures, error results and URIs all go
 * to one navigator, which must handle attach, reload and URI calls.
 */
package app.browse2

import androidx.lifecycle.viewModelScope
import app.applicant.ApplicantSyncFlow
import app.analytics.AnalyticsScreen
import app.analytics.review.SuccessTracking
import app.analytics2.BiometricStatusChecker
import app.base.BiometricAuthViewModel
import app.dialog5.RedirectHandler
import app.events.UriHandler
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.mode.LoginState
import model3.AccountEvent
import app.payments.QrPayload
import app.request3.RetryState
import app.result.Result2
import app.ui6.Reloadable
import app.ui6.ViewModelAttachListener
import app.validation.Validator
import java.net.URI
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * View model for initiating the login process
 */
class SignInViewModel(
    private val navigator: SignInNavigator,
    private val loginUseCase: QrPayload,
    statusChecker: BiometricStatusChecker,
    applicantSyncFlow: ApplicantSyncFlow,
    private val validator: Validator = Validator(),
) : BiometricAuthViewModel(
    requiredBiometricAvailabilityItems = listOf(
        LoginState.LOGIN,
        LoginState.SIGNING
    ),
    biometricsEnabled = true,
    biometricStatusChecker = statusChecker,
    encryptor = applicantSyncFlow,
    analyticsReporter = AnalyticsScreen.SIGN_IN
) {

    /**
     * The retry state passed in as it lets catchAndStart restart validation after a failure.
     * Lazily starts on the first collector and then stays active for as long as viewModelScope
     * does, and collectors see Success until validation emits.
     */
    val state: StateFlow<Result2> = RetryState.retryFlow(
        function = {
            validator.validate(loginUseCase)
                .catchAndStart(retryState = it)
                .logEvents()
        }
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = Result2.Success()
    )

    /**
     * A failed biometric check hands this view model back to the navigator through its attach
     * callback.
     */
    override fun onAuthFailed() {
        navigator.onAttach(this)
    }

    fun handleError(
        errorEvent: AccountEvent.ErrorEvent?,
        error: Throwable?,
        retry: Boolean,
    ) {
        // The error event, the throwable and the retry flag go unchanged to RedirectHandler, with
        // navigator::handleUri passed as its URI callback.
        RedirectHandler.handleResult(errorEvent, error, retry, navigator::handleUri)
    }

    fun openUri(uri: URI?) {
        // The integration-open event is tracked before navigation, even when uri is null.
        SuccessTracking.trackIntegrationOpen()
        navigator.handleUri(uri)
    }

    interface SignInNavigator : ViewModelAttachListener, Reloadable, UriHandler
}
