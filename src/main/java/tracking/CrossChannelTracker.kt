/*
 * Reports cross-channel pre-signing screen views and confirm or cancel button clicks to the
 * tracker from LoggerHolder. The two screen methods overwrite the shared screenName before logging
 * it. The click methods reuse whatever name was stored last, so a screen method should run first
 * on each screen. For example, trackPaymentScreen then trackConfirm sends
 * Screen_preSigning_payment, button, clicked, confirm.
 */
package tracking

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Objet chargé de tracker les actions liées à la fonctionnalité CrossChannel au sein de l'application.
 */
object CrossChannelTracker {
    /** This object, as callers reach it. */
    val instance: CrossChannelTracker get() = this


    private var sessionProvider: () -> AnalyticsTracker = LoggerHolder::logger

    /**
     * Starts as the generic screen, so clicks tracked before any screen method are attributed to
     * it.
     */
    private var screenName: String = CrossChannelScreen.CROSS_CHANNEL_PRE_SIGNING_GENERIC.value

    fun trackPaymentScreen() {
        screenName = CrossChannelScreen.PRE_SIGNING_PAYMENT.value
        sessionProvider().track(
            screenName,
        )
    }

    fun trackGenericScreen() {
        screenName = CrossChannelScreen.CROSS_CHANNEL_PRE_SIGNING_GENERIC.value
        sessionProvider().track(
            screenName,
        )
    }

    /**
     * Tags the click with the screen last set, not with a fixed one.
     */
    fun trackConfirm(): Unit = sessionProvider().track(
        screenName,
        CrossChannelTarget.BUTTON.value,
        CrossChannelAction.CLICKED.value,
        CrossChannelChoice.CONFIRM.value
    )

    fun trackCancel(): Unit = sessionProvider().track(
        screenName,
        CrossChannelTarget.BUTTON.value,
        CrossChannelAction.CLICKED.value,
        CrossChannelChoice.CANCEL.value
    )

    private enum class CrossChannelScreen(val value: String) {
        PRE_SIGNING_PAYMENT("Screen_preSigning_payment"),
        CROSS_CHANNEL_PRE_SIGNING_GENERIC("Screen_crossChannel_preSigning_generic"),
    }

    private enum class CrossChannelTarget(val value: String) {
        BUTTON("button"),
    }

    private enum class CrossChannelAction(val value: String) {
        CLICKED("clicked"),
    }

    private enum class CrossChannelChoice(val value: String) {
        CANCEL("cancel"),
        CONFIRM("confirm"),
    }
}
