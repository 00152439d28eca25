/*
 * Starts the Bugsnag client for the application and routes reports through it. The constructor
 * builds a Configuration with the given endpoint, app version, build metadata and three filter
 * callbacks, starts the client, then installs a BugsnagLogTree whose recent log lines are added to
 * events. The filters read isEnabled, so turning it off stops events and sessions from being sent.
 * Breadcrumbs are kept unless a metadata value contains one of the ignored fragments. Events are
 * also dropped when they match one of the listed network exception classes.
 */
package app.reporting

import android.app.Application
import app.logging.AppLog
import app.settings3.SettingsHolder
import app.strings.StringLookup
import com.bugsnag.android.Breadcrumb
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Client
import com.bugsnag.android.Configuration
import com.bugsnag.android.EndpointConfiguration
import com.bugsnag.android.Event
import com.bugsnag.android.Session
import com.obtavex.mobile.securetransport.http.HTTPException
import java.net.SocketTimeoutException
import java.net.URI
import java.util.Locale

class CrashReporter(
    application: Application,
    endpoint: URI,
    gitBranch: String,
    gitCommit: String,
    appVersion: String = defaultAppVersion(),
    gmsVersion: String,
) : ErrorReporter {

    private val client: Client

    init {
        val config = Configuration(StringLookup.get(40136)).apply {
            // Both endpoints share the given base URI, each with its own suffix appended.
            setEndpoints(
                EndpointConfiguration(
                    endpoint.toString() + StringLookup.get(40137),
                    endpoint.toString() + StringLookup.get(40138),
                ),
            )
            e(SettingsHolder.INSTANCE.getSettings())
            V(appVersion)

            // Git branch and commit of the build are added as app metadata.
            addMetadata(
                Scope.APP.toString(),
                mapOf(
                    MetadataKey.GIT_BRANCH.toString() to gitBranch,
                    MetadataKey.GIT_COMMIT.toString() to gitCommit,
                ),
            )

            o().f(false)

            S(false)

            W(emptySet())
            U(emptySet())

            // Applying filters to breadcrumbs, events and sessions.
            addOnBreadcrumb(::shouldKeepBreadcrumb)
            // A false return from these callbacks drops the breadcrumb, event or session.
            addOnError(::shouldSendEvent)
            addOnSession(::shouldTrackSession)

            addMetadata(
                Scope.DEVICE.toString(),
                mapOf(
                    MetadataKey.GMS_VERSION.toString() to gmsVersion,
                ),
            )
            Q(0L)
        }
        // The log tree is created after start because it needs the started client; adding it to
        // AppLog makes each later log call feed its buffer.
        val client = Bugsnag.start(application, config)
        BugsnagLogTree(client).also { logTree ->
            AppLog.addTree(logTree)
            // Copies the buffered log lines into each event that reaches this callback.
            client.addOnError(logTree::attachRecentLines)
        }
        this.client = client
    }

    /**
     * Whether events and sessions are passed on to the crash reporting platform.
     */
    var isEnabled: Boolean = true
        set(value) {
            // Only the flag changes; the filter callbacks read it at call time, so the change
            // applies from the next event or session.
            field = value
            if (!value) println(StringLookup.get(40145))
        }

    private fun hasIgnoredMetadata(breadcrumb: Breadcrumb): Boolean {
        val metadata = breadcrumb.metadata
        // Breadcrumbs with no metadata are always kept.
        if (metadata.isNullOrEmpty()) return false

        metadata.forEach { (_, value) ->
            val stringValue = when (value) {
                is String -> value
                else -> value.toString()
            }
            // Non-string values are compared through toString, and one matching fragment in any
            // value is enough to drop the breadcrumb.
            if (IGNORED_VALUE_FRAGMENTS.any(stringValue::contains)) {
                return true
            }
        }
        return false
    }

    /**
     * True as soon as one entry of event.f() has b() equal to any name in IGNORED_ERROR_CLASSES.
     */
    private fun hasIgnoredErrorClass(event: Event): Boolean =
        IGNORED_ERROR_CLASSES.any { errorClass ->
            event.f().any { error ->
                error.b() == errorClass
            }
        }

    override fun reportException(exception: Exception) {
        Bugsnag.notify(exception)
    }

    override fun leaveBreadcrumb(message: String, metadata: Map<*, *>, type: BreadcrumbType) {
        @Suppress("UNCHECKED_CAST")
        Bugsnag.leaveBreadcrumb(message, metadata as Map<String, Any>, type)
    }

    override fun notifyPlatform() {
        Bugsnag.d()
    }

    fun reportMessage(message: String) {
        Bugsnag.f(message, null, null)
    }

    /**
     * Internal callback used to determine whether breadcrumb should be kept or not.
     */
    fun shouldKeepBreadcrumb(breadcrumb: Breadcrumb): Boolean =
        !hasIgnoredMetadata(breadcrumb)

    /**
     * Internal callback used to determine whether event should be sent or not.
     */
    fun shouldSendEvent(event: Event): Boolean {
        // The device metadata calls are made only while reporting is enabled; when it is off the
        // event is dropped anyway.
        if (isEnabled) {
            event.c(Scope.DEVICE.toString(), MetadataKey.CHARGING.toString())
            event.c(Scope.DEVICE.toString(), MetadataKey.BATTERY_LEVEL.toString())
            event.c(Scope.DEVICE.toString(), MetadataKey.THERMAL_STATE.toString())
        }
        // E.g. an enabled event that matches SocketTimeoutException returns false and is not sent.
        return isEnabled && !hasIgnoredErrorClass(event)
    }

    /**
     * Internal callback used to determine whether session should be kept or not.
     */
    fun shouldTrackSession(session: Session): Boolean =
        isEnabled

    /**
     * toString returns the label, so these strings are the metadata keys actually written.
     */
    private enum class MetadataKey(private val label: String) {
        GIT_BRANCH("git branch"),
        GIT_COMMIT("git commit"),
        CHARGING("charging"),
        BATTERY_LEVEL("batteryLevel"),
        THERMAL_STATE("thermalState"),
        GMS_VERSION("gmsVersion"),
        ;

        override fun toString(): String = label
    }

    /**
     * toString returns the constant name, so the metadata sections are named DEVICE and APP.
     */
    private enum class Scope {
        DEVICE,
        APP,
        ;

        override fun toString(): String = name
    }

    companion object {

        private val IGNORED_VALUE_FRAGMENTS = listOf(
            StringLookup.get(40129),
            StringLookup.get(40127),
            StringLookup.get(40128),
        )

        /**
         * Held as fully qualified class names and matched by string equality in
         * hasIgnoredErrorClass.
         */
        private val IGNORED_ERROR_CLASSES = listOf(
            HTTPException.BadConnection::class.java.name,
            HTTPException.NotConnectedToInternet::class.java.name,
            HTTPException.RequestTimedOut::class.java.name,
            SocketTimeoutException::class.java.name,
        )

        /**
         * Default for appVersion; the looked-up string is upper-cased with the root locale, so the
         * result does not depend on the device language.
         */
        fun defaultAppVersion(): String =
            StringLookup.get(32799).uppercase(Locale.ROOT)
    }
}
