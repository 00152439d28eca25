/*
 * Logs webview screen views, where open records the URL screen and openPdf records the PDF screen,
 * each through the tracker the provider returns when called.
 */
package webview

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object WebviewNavigator : Navigator2 {

    private var sessionProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger

    override fun open() {
        sessionProvider().trackScreen(WebviewTarget.WEBVIEW_URL.value)
    }

    fun openPdf() {
        sessionProvider().trackScreen(WebviewTarget.WEBVIEW_PDF.value)
    }

    private enum class WebviewTarget(val value: String) {
        WEBVIEW_URL("Screen_webview_url"),
        WEBVIEW_PDF("Screen_webview_pdf"),
    }
}
