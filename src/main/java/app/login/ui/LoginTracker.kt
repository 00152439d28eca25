package app.login.ui

import analytics.source.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Analytics events for the login screen.
 *
 * The active tracker is looked up through [screenProvider] on every call.
 */
object LoginTracker : LoginCallback {
    /** This object, as callers reach it. */
    val instance: LoginTracker get() = this


    /**
     * Supplies the [AnalyticsTracker] that receives each event.
     */
    private var screenProvider: () -> AnalyticsTracker = { LoggerHolder.logger }

    /**
     * Event types sent by the login screen.
     */
    private enum class LoginEvent(val label: String) {
        ENTERED("entered"),
        CLICKED("clicked")
    }

    /**
     * Input sources that can trigger a login event.
     */
    private enum class LoginSource(val label: String) {
        KEYBOARD("keyboard"),
        BUTTON("button")
    }

    /**
     * Login methods reported with an event.
     */
    private enum class LoginMethod(val label: String) {
        /**
         * The label, not the constant name, is the value sent as loginMethod, so renaming a
         * constant changes no report while editing a label does.
         */
        PIN("pin"),
        RE_REGISTER("reregister"),
        SERVICE("service"),
        QR("qr"),
        BIOMETRIC("biometric")
    }

    /**
     * Screen identifiers passed as the event name.
     */
    private enum class LoginScreen(val label: String) {
        /**
         * This one label is both the name of the screen view and the name of every event sent from
         * this tracker.
         */
        LOGIN("Screen_login")
    }

    /** Screen name passed to all login analytics events. */
    private val screenName = LoginScreen.LOGIN.label

    /**
     * Fires when the user confirms the PIN via keyboard.
     */
    override fun onPinEntered() {
        // screenProvider is invoked on each call, so a different LoggerHolder.logger is picked up
        // from the next event on.
        screenProvider().trackEvent(
            screenName,
            LoginSource.KEYBOARD.label,
            LoginEvent.ENTERED.label,
            LoginMethod.PIN.label
        )
    }

    /**
     * Fires when the biometric login is tapped.
     */
    override fun onBiometricClicked() {
        screenProvider().trackEvent(
            screenName,
            LoginSource.KEYBOARD.label,
            LoginEvent.CLICKED.label,
            LoginMethod.BIOMETRIC.label
        )
    }

    /**
     * Tracks the screen.
     */
    fun trackScreenShown() {
        // Reports a screen view through screenName rather than trackEvent, using the same
        // "Screen_login" value.
        screenProvider().screenName(screenName)
    }

    /** [trackScreenShown], under the name the login route calls it by. */
    fun onScreenShown() = trackScreenShown()

    /**
     * Tracks a QR code login button tap.
     */
    fun onQrClicked() {
        // All button taps share source "button" and event "clicked"; only loginMethod tells them
        // apart.
        screenProvider().trackEvent(
            screenName,
            LoginSource.BUTTON.label,
            LoginEvent.CLICKED.label,
            LoginMethod.QR.label
        )
    }

    /**
     * Tracks a re-registration button tap.
     */
    fun onReRegisterClicked() {
        screenProvider().trackEvent(
            screenName,
            LoginSource.BUTTON.label,
            LoginEvent.CLICKED.label,
            LoginMethod.RE_REGISTER.label
        )
    }

    /**
     * Tracks a service button tap.
     */
    fun onServiceClicked() {
        screenProvider().trackEvent(
            screenName,
            LoginSource.BUTTON.label,
            LoginEvent.CLICKED.label,
            LoginMethod.SERVICE.label
        )
    }
}
