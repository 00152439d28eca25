/*
 * Reports Digipass challenge screen views and confirm or cancel clicks to the tracker from
 * LoggerHolder. setDigipassColor both picks the screen name by colour and logs the view, and the
 * click methods reuse that stored name. For example, setDigipassColor(false) then trackCancel
 * sends Screen_digipassChallengeBlue, button, clicked, cancel.
 */
package tracking

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Objet chargé de tracker les actions liées à la validation Digipass au sein de l'application.
 */
object DigipassTracker {
    /** This object, as callers reach it. */
    val instance: DigipassTracker get() = this


    private var sessionProvider: () -> AnalyticsTracker = LoggerHolder::logger
    /**
     * Defaults to the green screen until setDigipassColor is called, and is shared by every caller
     * of this object.
     */
    private var screenName: String = DigipassScreen.DIGIPASS_GREEN.value

    /**
     * True selects the green screen name and false the blue one, and the choice persists for later
     * click events.
     */
    fun setDigipassColor(isGreenColor: Boolean) {
        screenName = if (isGreenColor) {
            DigipassScreen.DIGIPASS_GREEN.value
        } else {
            DigipassScreen.DIGIPASS_BLUE.value
        }
        sessionProvider().track(
            screenName,
        )
    }

    fun trackConfirm(): Unit = sessionProvider().track(
        screenName,
        DigipassTarget.BUTTON.value,
        DigipassAction.CLICKED.value,
        DigipassChoice.CONFIRM.value
    )

    fun trackCancel(): Unit = sessionProvider().track(
        screenName,
        DigipassTarget.BUTTON.value,
        DigipassAction.CLICKED.value,
        DigipassChoice.CANCEL.value
    )

    private enum class DigipassScreen(val value: String) {
        DIGIPASS_BLUE("Screen_digipassChallengeBlue"),
        DIGIPASS_GREEN("Screen_digipassChallengeGreen"),
    }

    private enum class DigipassTarget(val value: String) {
        BUTTON("button"),
    }

    private enum class DigipassAction(val value: String) {
        CLICKED("clicked"),
    }

    private enum class DigipassChoice(val value: String) {
        CONFIRM("confirm"),
        CANCEL("cancel"),
    }
}
