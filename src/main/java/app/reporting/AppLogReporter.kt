/*
 * Writes each reported event only to the app log at info level, building every message from
 * strings returned by bk_2.a.
 */
package app.reporting

import app.logging.Logging
import com.bugsnag.android.BreadcrumbType
import app.strings.bk_2

object AppLogReporter : ErrorReporter {

    override fun reportException(exception: Exception) {
        val info: String = bk_2.a(43341) + exception.message
        Logging.AppLog.info(info)
    }

    override fun leaveBreadcrumb(
        name: String,
        metadata: Map<*, *>,
        type: BreadcrumbType
    ) {
        // Only the name goes into the message; metadata and type are not logged.
        val info: String = bk_2.a(43345) + name + bk_2.a(43346)
        Logging.AppLog.info(info)
    }

    override fun flush() {
        val info: String = bk_2.a(43347)
        Logging.AppLog.info(info)
    }

}
