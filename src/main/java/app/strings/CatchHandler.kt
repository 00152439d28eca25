/*
 * Sends any caught throwable to the app's error log.
 */
package app.strings

import app.logging.AppLog

object CatchHandler {
    fun handle(e: Throwable) {
        AppLog.e(e)
    }
}
