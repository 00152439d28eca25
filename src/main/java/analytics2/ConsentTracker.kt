/*
 * Reports analytics for a review flow with two screens, consent and payment, through the logger
 * from LoggerHolder::logger. showConsent and showPayment each record a screen view and set the
 * shared screenName. Every click event that follows is tagged with whichever of those two screens
 * was shown last.
 */
package analytics2

import analytics.source.LoggerHolder

object ConsentTracker {

    /**
     * Starts as the consent label, so clicks reported before either show method runs are
     * attributed to the consent screen.
     */
    private var screenName: String = ScreenName.CONSENT.label

    private var pageFunction = LoggerHolder::logger

    private enum class ScreenName(
        val label: String,
    ) {
        CONSENT("Screen_reviewConsent"),
        PAYMENT("Screen_reviewPayment"),
    }

    private enum class ElementType(
        val label: String,
    ) {
        BUTTON("button"),
        DROP_DOWN("dropDown"),
    }

    private enum class ControlId(
        val label: String,
    ) {
        CONFIRM("confirm"),
        CANCEL("cancel"),
        ACCOUNT_SELECTION("accountSelection"),
        MORE_INFO("moreInfo"),
    }

    private enum class EventType(
        val label: String,
    ) {
        CLICKED("clicked"),
    }

    fun showConsent() {
        // Assigned before trackScreen so the screen view and the later click events carry the same
        // label.
        screenName = ScreenName.CONSENT.label
        pageFunction().trackScreen(
            screenName,
        )
    }

    fun onCancelClicked() = pageFunction().track(
        screenName,
        ElementType.BUTTON.label,
        EventType.CLICKED.label,
        ControlId.CANCEL.label,
    )

    fun onConfirmClicked() = pageFunction().track(
        screenName,
        ElementType.BUTTON.label,
        EventType.CLICKED.label,
        ControlId.CONFIRM.label,
    )

    /**
     * The only event here reported as a dropDown element rather than a button.
     */
    fun onAccountSelectionClicked() = pageFunction().track(
        screenName,
        ElementType.DROP_DOWN.label,
        EventType.CLICKED.label,
        ControlId.ACCOUNT_SELECTION.label,
    )

    fun onMoreInfoClicked() = pageFunction().track(
        screenName,
        ElementType.BUTTON.label,
        EventType.CLICKED.label,
        ControlId.MORE_INFO.label,
    )

    fun showPayment() {
        screenName = ScreenName.PAYMENT.label
        pageFunction().trackScreen(
            screenName,
        )
    }
}
