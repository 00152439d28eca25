package app.privacy

/** The consent status; the same type as [app.consent.ConsentStatus]. */
typealias ConsentStatus = app.consent.ConsentStatus

/**
 * Keeps the push token that was registered with the server.
 */
interface ConfigSource {
    fun saveToken(s: String)

    fun clearToken()

    fun getToken(): String?

    /** The stored token; the same as [getToken]. */
    fun savedToken(): String? = getToken()

    fun clearAll()

    /** The stored token; the same as [getToken], under the name the status repository reads. */
    fun currentConfig(): String? = getToken()

    /** The same as [clearToken], under the name the status repository calls. */
    fun reload() = clearToken()

    /** The same as [clearAll], under the name the status repository calls. */
    fun publish() = clearAll()
}
