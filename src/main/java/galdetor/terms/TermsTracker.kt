/*
 * Records analytics for the terms screen: one screen view and clicks on its link and confirm
 * buttons. Every event uses the same fixed screen name and is sent to the tracker the provider
 * returns at call time.
 */
package galdetor.terms

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object TermsTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: TermsTracker get() = this

    /**
     * Evaluated on every call, so each event goes to whatever LoggerHolder.logger returns at that
     * moment. Because it is private, only this object can replace it.
     */
    private var provider: () -> AnalyticsTracker = LoggerHolder::logger

    // --- Public API ---

    fun trackScreen() {
        provider().trackScreen(screenName)
    }

    fun trackLink() {
        // The third and fourth arguments are positional: event action, then button id.
        provider().trackEvent(
            screenName = screenName,
            elementType = TermsElementType.BUTTON.value,
            TermsEventAction.CLICKED.value,
            TermsButton.LINK.value
        )
    }

    fun trackConfirm() {
        provider().trackEvent(
            screenName = screenName,
            elementType = TermsElementType.BUTTON.value,
            TermsEventAction.CLICKED.value,
            TermsButton.CONFIRM.value
        )
    }

    // --- Internal Constants & Enums ---

    private enum class TermsScreen(val value: String) {
        BANK_SWITCH_TERMS_AND_CONDITIONS("Screen_galdeTor_terms_and_conditions")
    }

    private enum class TermsElementType(val value: String) {
        BUTTON("button")
    }

    private enum class TermsEventAction(val value: String) {
        CLICKED("clicked")
    }

    private enum class TermsButton(val value: String) {
        CONFIRM("confirm"),
        LINK("link")
    }

    private val screenName = TermsScreen.BANK_SWITCH_TERMS_AND_CONDITIONS.value
}
