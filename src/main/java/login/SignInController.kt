/*
 * Sign-in view model for the LOGIN and SIGNING states that forwards auth failure, redirect URIs
 * and cancellation to a single CancelListener.
 */
package login

import app.analytics.AnalyticsScreen
import app.analytics2.BiometricStatusChecker
import app.applicant.ApplicantSyncFlow
import app.base.BiometricAuthViewModel
import app.dialog5.RedirectHandler
import app.events.UriHandler
import app.mode.LoginState
import app.ui6.ViewModelAttachListener
import model3.AccountEvent

class SignInController(private val callback: CancelListener, checker: BiometricStatusChecker, applicantSync: ApplicantSyncFlow) : BiometricAuthViewModel(listOf(LoginState.LOGIN, LoginState.SIGNING), true, checker, applicantSync, analyticsReporter = AnalyticsScreen.SIGN_IN)  {

    /**
     * On failed authentication, the controller passes itself to the listener's onAttach.
     */
    public override fun onAuthFailed() {
        callback.onAttach(this)
    }

    /**
     * notifyOtherwise is passed to RedirectHandler unchanged, and any URI it yields goes to the
     * listener.
     */
    fun onRedirectError(kind: AccountEvent.ErrorEvent?, e: Throwable?, notifyOtherwise: Boolean) {
        RedirectHandler.handleResult(kind, e, notifyOtherwise) {
            callback.handleUri(it)
        }
    }

    fun cancel() {
        // Cancel is tracked under SIGN_IN, the same screen passed as analyticsReporter.
        AnalyticsScreen.SIGN_IN.trackCancel()
        callback.onCancel()
    }

    interface CancelListener : ViewModelAttachListener, UriHandler {
        fun onCancel()
    }
}
