/*
 * Reports analytics for the rejected-payment detail screen. Closing records a screen peek by name,
 * while delete and authorise each record a button click tagged with their own action label. Every
 * call fetches the tracker again from LoggerHolder through navigator instead of keeping one.
 */
package app.payment2

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

internal object RejectedPaymentDetailActions {
    /** This object, as the callers that ask for its instance reach it. */
    val instance: RejectedPaymentDetailActions get() = this

    private val screenName = ScreenId.REJECTED_PAYMENT_DETAIL.label
    private var navigator: () -> AnalyticsTracker = LoggerHolder::getLogger

    fun onClose() {
        navigator().onPeekByName(screenName)
    }

    /**
     * onDelete and onAuthorise send the same screen, element and event labels and differ only in
     * the final action label.
     */
    fun onDelete() = navigator().onClick(
        screenName,
        ElementType.BUTTON.label,
        ClickEvent.CLICKED.label,
        PaymentAction.DELETE.label
    )

    fun onAuthorise() = navigator().onClick(
        screenName,
        ElementType.BUTTON.label,
        ClickEvent.CLICKED.label,
        PaymentAction.AUTHORISE.label
    )

    private enum class ElementType(val label: String) {
        BUTTON("button")
    }

    private enum class ClickEvent(val label: String) {
        CLICKED("clicked")
    }

    private enum class ScreenId(val label: String) {
        REJECTED_PAYMENT_DETAIL("Screen_rejectedPayments_detail")
    }

    private enum class PaymentAction(val label: String) {
        DELETE("delete"),
        AUTHORISE("authorise")
    }
}
