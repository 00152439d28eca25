/*
 * Reports analytics for the alternative method selection screen: showAlternativeMethod records the
 * screen view, and four track methods record button clicks on the credentials, identity, token and
 * info elements. Each call gets a tracker from screenProvider and passes the fixed screen id, then
 * the input method, action and element strings, always in that order. The object holds no changing
 * state, so calls may come in any order.
 */
package app.registration.tracking

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object AlternativeMethodTracker {
    /** This object, for callers that ask for the instance. */
    val instance: AlternativeMethodTracker get() = this

    /**
     * LoggerHolder.instance is bound once at initialization, and the logger is looked up again on
     * each call.
     */
    private val screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val screenId = Screen.REGISTRATION_ALTERNATIVE_METHOD.value

    fun showAlternativeMethod() {
        screenProvider().showScreen(screenId)
    }

    fun trackCredentialsClicked() {
        screenProvider().trackEvent(screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.CHOOSE_CREDENTIALS.value)
    }

    fun trackIdentityClicked() {
        screenProvider().trackEvent(screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.CHOOSE_IDENTITY.value)
    }

    fun trackTokenClicked() {
        screenProvider().trackEvent(screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.CHOOSE_TOKEN.value)
    }

    fun trackInfoClicked() {
        screenProvider().trackEvent(screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Element.INFO.value)
    }

    private enum class Screen(val value: String) {
        REGISTRATION_ALTERNATIVE_METHOD("Screen_registration_alternativeMethodSelection"),
    }

    private enum class InputMethod(val value: String) {
        BUTTON("button")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    private enum class Element(val value: String) {
        INFO("info"),
        CHOOSE_IDENTITY("chooseIdentity"),
        CHOOSE_TOKEN("chooseToken"),
        CHOOSE_CREDENTIALS("chooseCredentials");
    }
}
