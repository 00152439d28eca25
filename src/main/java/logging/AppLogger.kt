package logging

import app.logging.AppLog

/** Reports the mapping failures of the account mappers to the app log as errors. */
object AppLogger {

    /** Reports [throwable], for an item that failed to map and was skipped. */
    fun report(throwable: Throwable) = AppLog.error(throwable)

    /** Logs [throwable] as an error. */
    fun logError(throwable: Throwable) = AppLog.error(throwable)

    /** Reports [message], for a server value the app does not know. */
    fun reportMessage(message: String) = AppLog.error(message)
}
