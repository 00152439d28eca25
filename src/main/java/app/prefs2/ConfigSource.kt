package app.prefs2

import android.content.SharedPreferences
import app.logging5.EventLogger
import java.net.URL

/**
 * One analytics session opened by [PrefsManager.openSession]: its settings, the server it reports
 * to and the preferences it keeps.
 */
class ConfigSource(
    private val manager: PrefsManager,
    private val options: SessionOptions,
) {
    /** The session's name, which names its preferences file: the server URI it was opened with. */
    val name: String get() = options.uri

    /** The server the session reports to. */
    val endpoint: URL get() = URL(options.uri)

    /** The manager that opened the session, which holds the application context. */
    val environment: PrefsManager get() = manager

    /** This session's own preferences. */
    val prefs: SharedPreferences get() = manager.getPrefsFor(this)

    var timeoutMillis: Int = 0
    var isCacheEnabled: Boolean = false
    var retryOnFailure: Boolean = false
    var isDebug: Boolean = false
    var appName: String? = null

    /** How long cached events are kept: negative turns the cache off, zero keeps them for good. */
    var maxAgeMillis: Long = 0

    /** The most bytes the event cache may hold; zero means no limit. */
    var maxBytes: Long = 0

    /** Queues this session's events and delivers them; made on first use. */
    private val logger: EventLogger by lazy { manager.createLogger() }

    /** Queues the event [params] describe; [send] delivers it. */
    fun track(params: ParamBag) = logger.submit(params)

    /** Delivers every queued event to [endpoint], off the caller's thread. */
    fun send() = logger.dispatch(this)
}
