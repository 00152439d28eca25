/*
 * Sends email confirmation click events for the yes, no, confirm-no and cancel-no buttons, each
 * under the screen name this singleton currently holds. setChildMode chooses between the child and
 * non-child screen names, stores the choice for later events and reports a screen view. Clicks
 * made before any setChildMode call use the non-child name.
 */
package app.fixedterm.tracking

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Tracker for Email Confirmation screen analytics.
 */
object EmailConfirmationTracker {

    /**
     * The receiver is bound once, and the tracker itself is fetched again for each event.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private var screenName = ScreenKey.EMAIL_CONFIRMATION_SCREEN.value

    fun trackYes() {
        trackerProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            ButtonLabel.YES.value
        )
    }

    fun trackNo() {
        trackerProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            ButtonLabel.NO.value
        )
    }

    /**
     * Uses its own label, so this click can be told apart from trackNo and trackCancelNo in the
     * data.
     */
    fun trackConfirmNo() {
        trackerProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            ButtonLabel.CONFIRM_NO.value
        )
    }

    fun trackCancelNo() {
        trackerProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            ButtonLabel.CANCEL_NO.value
        )
    }

    fun setChildMode(isChildMode: Boolean) {
        val screenKey = if (isChildMode)
            ScreenKey.CHILD_EMAIL_CONFIRMATION_SCREEN
        else
            ScreenKey.EMAIL_CONFIRMATION_SCREEN
        // Assigned before setScreen, so the screen view and the clicks that follow share the same
        // name.
        screenName = screenKey.value
        trackerProvider().setScreen(screenKey.value)
    }

    private enum class ScreenKey(val value: String) {
        EMAIL_CONFIRMATION_SCREEN("Screen_fixedTermAccount_emailConfirmation"),
        CHILD_EMAIL_CONFIRMATION_SCREEN("Screen_fixedTermAccountChild_emailConfirmation")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked")
    }

    private enum class ButtonLabel(val value: String) {
        YES("yes"),
        NO("no"),
        CONFIRM_NO("confirmNo"),
        CANCEL_NO("cancelNo"),
        INFO("info")
    }
}
