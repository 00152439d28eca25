/*
 * Opening logs a screen view under a looked-up name through the tracker fetched at call time.
 */
package webview

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker
import app.strings.StringLookup

object TermsNavigator : Navigator2 {

    private var sessionProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger

    override fun open() {
        sessionProvider().trackScreen(StringLookup.resolve(3873))
    }
}
