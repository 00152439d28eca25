package app.reporting

import com.bugsnag.android.BreadcrumbType

/**
 * Where [ReportDispatcher] sends errors and breadcrumbs: the app log ([AppLogReporter]) and the
 * crash reporting service ([CrashReporter]).
 */
interface ErrorReporter {

    fun reportException(exception: Exception)

    fun leaveBreadcrumb(name: String, metadata: Map<*, *>, type: BreadcrumbType)

    /** Sends what the reporter holds; [notifyPlatform] under the name the dispatcher calls. */
    fun flush() = notifyPlatform()

    fun notifyPlatform() {}
}
