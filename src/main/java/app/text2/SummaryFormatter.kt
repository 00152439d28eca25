package app.text2

import app.config3.AccountInfo
import app.config3.RequestConfig

/**
 * Describes the app and the device in one line, as the document viewer's WebView sends it for its
 * user agent.
 */
object SummaryFormatter {

    /**
     * The app version, the operating system with its version, and the device's brand and model,
     * separated by spaces. [context] adds nothing to the line.
     */
    @Suppress("UNUSED_PARAMETER")
    fun buildSummary(context: RequestConfig, deviceInfo: AccountInfo): String =
        listOf(
            deviceInfo.appVersion,
            deviceInfo.os,
            deviceInfo.osVersion,
            deviceInfo.brand,
            deviceInfo.model,
        ).joinToString(" ")
}
