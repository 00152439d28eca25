package api.client.core

import java.lang.reflect.Type

/**
 * The signing policy of the bank's endpoints: for each path and method, whether requests are
 * signed and, for each response status, whether and with what the response is verified.
 *
 * The table is generated with the API client and is not part of the app's sources, so it holds
 * no entry here: every request takes the callers' no-policy path (signed, response verification
 * skipped with a warning) until entries are registered through `app.lookup2.entries`.
 */
object AuthProvider {
    /** The object itself, for callers that reach it as an instance. */
    val instance: AuthProvider get() = this

    /** The generated policy entries; they win over the registered ones. */
    val sourceEntries: List<SourceEntry> = emptyList()

    /** The entries whose path patterns a request's URI is matched against. */
    val sources: List<SourceEntry> get() = sourceEntries

    /**
     * The policy of one endpoint: its path pattern, its method (by name), whether its requests are
     * signed, whether it needs an active user session and whether it ignores a session token in
     * its response, and one [SourceItem] per response status.
     */
    class SourceEntry(
        val path: String,
        val method: String,
        val isResolved: Boolean,
        val items: List<SourceItem>,
        private val activeSessionRequired: Boolean = false,
        private val sessionTokenIgnored: Boolean = false,
    ) {
        /** The path pattern, as matched against a request's URI. */
        val pattern: String get() = path

        /** Whether requests to the endpoint are signed: [isResolved]. */
        val isLoaded: Boolean get() = isResolved

        /** Whether a request without an active user session fails instead of being sent. */
        fun requiresActiveSession(): Boolean = activeSessionRequired

        /** Whether a session token in the endpoint's response is ignored. */
        fun ignoresSessionToken(): Boolean = sessionTokenIgnored
    }

    /**
     * The policy of one response status ([code] 0 stands for any status): whether it is pending or
     * loaded, whether the response is verified ([isValid]) and with the secret key
     * ([requiresKey]) rather than the session, whether it forces the user session closed, and the
     * model [type] of its body, if any.
     */
    class SourceItem(
        val code: Int,
        val isPending: Boolean,
        val isLoaded: Boolean,
        val isValid: Boolean,
        val requiresKey: Boolean,
        val type: Type?,
        private val sessionCloseForced: Boolean = false,
    ) {
        /** Whether this status closes the user session by force. */
        fun forcesSessionClose(): Boolean = sessionCloseForced
    }
}
