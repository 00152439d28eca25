/*
 * Reports PIN challenge events to the tracker from LoggerHolder, always under the fixed
 * Screen_pinChallenge name. Entering a PIN is logged as keyboard, entered, pin. Choosing
 * biometrics and cancelling are logged as button clicks with the choice biometric or cancel.
 * Nothing is stored between calls, so the methods can run in any order.
 */
package tracking

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Objet chargé de tracker les actions liées à la validation Pin au sein de l'application.
 */
object PinTracker {
    /** This object, as callers reach it. */
    val instance: PinTracker get() = this


    /**
     * Called again for each event, so each event reaches the tracker that LoggerHolder.logger
     * holds at that time.
     */
    private var sessionProvider: () -> AnalyticsTracker = LoggerHolder::logger

    fun trackPinScreen() {
        sessionProvider().track(
            screenName,
        )
    }

    /**
     * Sends Screen_pinChallenge, keyboard, entered, pin as four separate track arguments.
     */
    fun trackPinEntered() {
        sessionProvider().track(
            screenName,
            PinTarget.KEYBOARD.value,
            PinAction.ENTERED.value,
            PinChoice.PIN.value
        )
    }

    fun trackBiometricSelected() {
        sessionProvider().track(
            screenName,
            PinTarget.BUTTON.value,
            PinAction.CLICKED.value,
            PinChoice.BIOMETRIC.value
        )
    }

    fun trackPinCancel() {
        sessionProvider().track(
            screenName,
            PinTarget.BUTTON.value,
            PinAction.CLICKED.value,
            PinChoice.CANCEL.value
        )
    }

    private enum class PinScreen(val value: String) {
        PIN_CHALLENGE("Screen_pinChallenge"),
    }

    private enum class PinTarget(val value: String) {
        KEYBOARD("keyboard"),
        BUTTON("button"),
    }

    private enum class PinAction(val value: String) {
        ENTERED("entered"),
        CLICKED("clicked"),
    }

    private enum class PinChoice(val value: String) {
        PIN("pin"),
        CANCEL("cancel"),
        BIOMETRIC("biometric"),
    }

    private val screenName: String = PinScreen.PIN_CHALLENGE.value
}
