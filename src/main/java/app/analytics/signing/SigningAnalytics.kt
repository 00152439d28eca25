/*
 * Sends one fixed signing-success event label to whichever tracker the logger supplier returns at
 * call time.
 */
package app.analytics.signing

import analytics.source.AnalyticsSource
import tracking.AnalyticsTracker

object SigningAnalytics {
    /**
     * The supplier is invoked on every log call, so the tracker is never held.
     */
    private var getAnalytics: () -> AnalyticsTracker = AnalyticsSource::getLogger
    private val signingFinishEventName: String = SigningEvent.FINISH.labelName

    fun logFinish() {
        getAnalytics.invoke().track(signingFinishEventName)
    }

    private enum class SigningEvent(private val propertyName: String) {
        FINISH("Screen_crossChannel_signing_successful"),
        ;

        val labelName: String
            get() = propertyName
    }
}
