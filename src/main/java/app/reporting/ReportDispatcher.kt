package app.reporting

import com.bugsnag.android.BreadcrumbType

/**
 * ReportDispatcher is central error reporting management service. Clients can
 * request that specific exception be reported and it will be passed on to the
 * registered error reporters.
 *
 * Services implementing the ErrorReporter interface can be registered to the
 * ReportDispatcher using addReporter method. By default, only simple logger
 * service [AppLogReporter] is registered so the event is shown in the log.
 */
object ReportDispatcher {

    /**
     * Registered error reporters to send errors or logs to.
     */
    private val reporters: MutableList<ErrorReporter> = mutableListOf(AppLogReporter)

    /**
     * Leave breadcrumb with every registered reporter.
     */
    fun leaveBreadcrumb(
        name: String,
        metadata: Map<*, *>,
        type: BreadcrumbType
    ) {
        // An exception thrown by one reporter propagates and skips the reporters after it. The
        // same holds in reportException and flush.
        for (element in reporters) {
            element.leaveBreadcrumb(name, metadata, type)
        }
    }

    /**
     * Report exception using reporters registered to this class.
     *
     * @param e Exception to report.
     */
    fun reportException(e: Exception) {
        for (element in reporters) {
            element.reportException(e)
        }
    }

    /**
     * Ask every registered reporter to flush.
     */
    fun flush() {
        for (element in reporters) {
            element.flush()
        }
    }

    /**
     * Reporters are called in registration order, and adding one twice calls it twice.
     */
    fun addReporter(reporter: ErrorReporter) {
        // The default logger is dropped once another reporter is registered.
        if (reporters.contains(AppLogReporter)) {
            reporters.clear()
        }
        reporters.add(reporter)
    }

}
