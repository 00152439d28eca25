package app.login.ui

import analytics.source.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Base analytics façade for shared login interaction events.
 *
 * Concrete subclasses supply the screen name ([userId]) attached to all events.
 */
abstract class BaseLoginTracker : LoginCallback {

    /**
     * Supplies the [AnalyticsTracker] that receives each event; it is
     * looked up on every call.
     */
    private var screenProvider: () -> AnalyticsTracker = { LoggerHolder.logger }

    /**
     * Discrete event types shared across all login screens.
     */
    private enum class BaseLoginEvent(val label: String) {
        /**
         * These labels are the same strings as in LoginTracker, so both trackers report identical
         * values for the same action.
         */
        ENTERED("entered"),
        CLICKED("clicked")
    }

    /**
     * Input sources shared across all login screens.
     */
    private enum class BaseLoginSource(val label: String) {
        BUTTON("button"),
        KEYBOARD("keyboard")
    }

    /**
     * Authentication and action methods shared across all login
     * screens.
     */
    private enum class BaseLoginMethod(val label: String) {
        /**
         * Only the labels reach the tracker; reordering or renaming constants changes nothing
         * reported.
         */
        PIN("pin"),
        CANCEL("cancel"),
        BIOMETRIC("biometric")
    }

    /**
     * The screen name attached to every analytics event, as subclasses supply it.
     */
    abstract val userId: String

    /** [userId], the screen name the events carry. */
    private val screenName: String get() = userId

    /**
     * Fires when the user confirms the PIN via keyboard.
     */
    override fun onPinEntered() {
        // screenName is read from the subclass on every call, so each subclass's events carry its
        // own name.
        screenProvider().trackEvent(
            screenName,
            BaseLoginSource.KEYBOARD.label,
            BaseLoginEvent.ENTERED.label,
            BaseLoginMethod.PIN.label
        )
    }

    /**
     * Fires when the biometric button is tapped.
     */
    override fun onBiometricClicked() {
        screenProvider().trackEvent(
            screenName,
            BaseLoginSource.KEYBOARD.label,
            BaseLoginEvent.CLICKED.label,
            BaseLoginMethod.BIOMETRIC.label
        )
    }

    /**
     * Fires when the cancel button is tapped.
     */
    fun onCancelClicked() {
        screenProvider().trackEvent(
            screenName,
            BaseLoginSource.BUTTON.label,
            BaseLoginEvent.CLICKED.label,
            BaseLoginMethod.CANCEL.label
        )
    }

    /**
     * Tracks the screen.
     */
    fun onScreenCreated() {
        // The screen view uses the same screenName as the events, so both can be matched per
        // screen.
        screenProvider().screenName(screenName)
    }
}
