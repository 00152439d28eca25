package app.analytics

import app.login.ui.BaseLoginTracker
import app.login.ui.LoginCallback
import app.login.ui.LoginScreen

/**
 * The login screens whose PIN, biometric and cancel taps are reported: each hands its events to
 * the tracker of that screen.
 */
enum class AnalyticsScreen(private val tracker: BaseLoginTracker) : LoginCallback by tracker {
    /** The sign-in screen of a login started from outside the app. */
    SIGN_IN(LoginScreen.INSTANCE);

    /** Reports a tap on cancel. */
    fun trackCancel() = tracker.onCancelClicked()

    /** Reports the view of the screen. */
    fun trackScreenView() = tracker.onScreenCreated()
}
