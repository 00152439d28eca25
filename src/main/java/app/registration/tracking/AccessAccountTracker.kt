/*
 * Reports analytics for the access-account screen: showAccessAccount records a screen view, and
 * each track method records a button click for one choice, all tagged with the same fixed screen
 * id. Every call fetches a tracker through screenProvider and passes it plain strings taken from
 * the private enums, so the enums decide the exact text that is sent. Calls carry no state between
 * them and may come in any order.
 */
package app.registration.tracking

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object AccessAccountTracker {
    /**
     * A bound reference: LoggerHolder.instance is read once when this object initializes, while
     * logger is read again on each call, so events go to whatever logger that instance holds at
     * call time.
     */
    private val screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private val screenId = Screen.REGISTRATION_ACCESS_ACCOUNT.value

    fun trackChooseAppToAppClicked() {
        screenProvider().trackEvent(
            screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Choice.CHOOSE_APP_TO_APP.value
        )
    }

    fun trackChooseCredentialsClicked() {
        screenProvider().trackEvent(
            screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Choice.CHOOSE_CREDENTIALS.value
        )
    }

    fun trackChooseHelpClicked() {
        screenProvider().trackEvent(
            screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Choice.CHOOSE_HELP.value
        )
    }

    fun trackChooseIdentityClicked() {
        screenProvider().trackEvent(
            screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Choice.CHOOSE_IDENTITY.value
        )
    }

    fun trackChooseParentJuniorClicked() {
        screenProvider().trackEvent(
            screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Choice.CHOOSE_PARENT_JUNIOR.value
        )
    }

    fun trackChooseTokenClicked() {
        screenProvider().trackEvent(
            screenId, InputMethod.BUTTON.value, Action.CLICKED.value, Choice.CHOOSE_TOKEN.value
        )
    }

    fun showAccessAccount() {
        screenProvider().showScreen(screenId)
    }

    private enum class Screen(val value: String) {
        REGISTRATION_ACCESS_ACCOUNT("Screen_accessAccount"),
    }

    private enum class InputMethod(val value: String) {
        BUTTON("button")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    private enum class Choice(val value: String) {
        CHOOSE_TOKEN("chooseToken"),
        CHOOSE_APP_TO_APP("chooseAppToApp"),
        CHOOSE_CREDENTIALS("chooseCredentials"),
        CHOOSE_IDENTITY("chooseIdentity"),
        CHOOSE_PARENT_JUNIOR("chooseParentJunior"),
        CHOOSE_HELP("chooseHelp");
    }
}
