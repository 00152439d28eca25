/*
 * Sends analytics events for the biometric consent screens as a singleton. Most methods pass four
 * strings to the tracker: the screen key, the element type "button", the event "clicked" and a
 * consent action. trackButtonEvent sends only the screen key. The tracker is fetched again on
 * every call through screenAccessor.
 */
package biometric.consent

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

/**
 * Sends tracking events for the biometric consent screens.
 */
internal object BiometricConsentTracker {
    /** This object, as callers reach it. */
    val instance: BiometricConsentTracker get() = this


    /**
     * The value strings are what the analytics backend receives as screen names.
     */
    enum class ConsentScreenKey(val value: String) {
        BIOMETRIC_CONSENT_QUESTION("Screen_biometricConsent_question"),
        BIOMETRIC_CONSENT_EXPLANATION("Screen_biometricConsent_explanation"),
        BIOMETRIC_CONSENT_INTRODUCTION("Screen_biometricConsent_introduction"),
        BIOMETRIC_CONSENT_CONFIRM_NO_CONSENT("Screen_biometricConsent_confirmNoConsent")
    }

    private enum class ClickEvent(val value: String) { CLICKED("clicked") }
    private enum class ElementType(val value: String) { BUTTON("button") }
    private enum class ConsentAction(val value: String) { ACCEPT("accept"), DENY("deny"), QUIT("quit"),  BACK("back"), INFO("info") }

    /**
     * Whatever the method name, this always records the ACCEPT action for the screen it is given.
     */
    fun trackQuestionClick(screenKey: ConsentScreenKey) =
        screenAccessor().track(screenKey.value, ElementType.BUTTON.value, ClickEvent.CLICKED.value, ConsentAction.ACCEPT.value)

    /**
     * The screen is fixed to the question screen, whatever screen the user is on.
     */
    fun trackDenyClick() =
        screenAccessor().track(ConsentScreenKey.BIOMETRIC_CONSENT_QUESTION.value, ElementType.BUTTON.value, ClickEvent.CLICKED.value, ConsentAction.DENY.value)

    fun trackInfoClick(screenKey: ConsentScreenKey) =
        screenAccessor().track(screenKey.value, ElementType.BUTTON.value, ClickEvent.CLICKED.value, ConsentAction.INFO.value)

    /**
     * Records BACK on the confirm-no-consent screen. trackQuitClick records QUIT on the same
     * screen.
     */
    fun trackNoConsentConfirm() =
        screenAccessor().track(ConsentScreenKey.BIOMETRIC_CONSENT_CONFIRM_NO_CONSENT.value, ElementType.BUTTON.value, ClickEvent.CLICKED.value, ConsentAction.BACK.value)

    fun trackQuitClick() =
        screenAccessor().track(ConsentScreenKey.BIOMETRIC_CONSENT_CONFIRM_NO_CONSENT.value, ElementType.BUTTON.value, ClickEvent.CLICKED.value, ConsentAction.QUIT.value)

    /**
     * Sends only the screen key, with no element, event or action.
     */
    fun trackButtonEvent(screenKey: ConsentScreenKey) =
        screenAccessor().track(screenKey.value)

    /**
     * The LoggerHolder.instance receiver is bound when the object initializes. The logger property
     * is read anew on each invocation.
     */
    private val screenAccessor: () -> AnalyticsTracker = LoggerHolder.instance::logger
}
