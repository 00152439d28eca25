package app.tracing

import analytics2.LoginScreenRoute
import app.login.ui.LoginCallback

/**
 * Reports the PIN, biometric and cancel taps of the login that a payment flow from outside the
 * app starts, through the external login screen's tracker.
 */
object Dispatchers2 : LoginCallback by LoginScreenRoute.INSTANCE {
    /** Reports a tap on cancel. */
    fun trackCancel() = LoginScreenRoute.INSTANCE.onCancelClicked()
}
