/*
 * A route that adjusts each outgoing request in load and reacts to each response in loadInContext,
 * keeping the SessionRepository in step with the server. Both paths first resolve the endpoint
 * through AuthProvider from the request URI and method. Outgoing requests carry the active session
 * token if there is one, and otherwise carry the FlagSource value. Incoming session token headers
 * refresh or start the session. A response without one closes an existing session, by force when
 * the policy requires it, and the forced close throws ClosedForcefully.
 */
package session

import api.client.core.AuthProvider
import api.client.core.JsonProvider
import app.logging.AppLog
import app.lookup2.findItem
import app.lookup2.hasPending
import app.lookup2.resolveSuspending
import app.model10.ErrorCode as LabelValue2
import app.model10.ProblemDetails
import app.preferences.FlagSource
import app.routing.Route
import app.session6.SessionRepository
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.RawBytes
import app.strings.StringLookup
import com.obtavex.mobile.bankingservice.securetransport.usersession.UserSessionException

class SessionGuard(
    private val sessionManager: SessionRepository,
    private val tokenProvider: FlagSource
) : Route(StringLookup.get(12248)) {

    override suspend fun load(request: HttpRequest) {
        val endpoint = AuthProvider.resolveSuspending(request.uri, request.method)
        // An unresolved endpoint counts as having no pending change.
        val hasPendingChange = endpoint?.hasPending() == true
        if (hasPendingChange) {
            sessionManager.closeUserSession()
            AppLog.debug(StringLookup.get(12253))
        }

        // The early return makes the session header win, so the FlagSource header is never added
        // alongside it.
        sessionManager.activeUserSession?.let {
            applyHeader(request, StringLookup.get(12254) to it.text)
            return
        }

        // This point is reached only without an active session.
        if (endpoint?.requiresActiveSession() == true) {
            throw UserSessionException.ActiveSessionRequired(StringLookup.get(12255) + request.uri)
        }

        tokenProvider.load()?.let { applyHeader(request, StringLookup.get(12256) to it) }
    }

    override suspend fun loadInContext(request: HttpRequest, response: HttpResponse) {
        val endpoint = AuthProvider.resolveSuspending(request.uri, request.method)
        // Captured before any session change that this response triggers.
        val hasClientSession = sessionManager.activeUserSession != null

        val sessionToken = readHeader(response)

        if (sessionToken != null) {
            // Checked first, so these endpoints never store a token even when a session exists.
            if (endpoint?.ignoresSessionToken() == true) {
                AppLog.debug(StringLookup.get(12258))
            } else if (hasClientSession) {
                sessionManager.updateToken(sessionToken)
                AppLog.debug(StringLookup.get(12259))
            } else {
                // With no session, an unresolved endpoint still starts one, while a resolved
                // endpoint without a pending change drops the request.
                if (endpoint != null && !endpoint.hasPending()) {
                    throw UserSessionException.RequestDropped
                }
                sessionManager.startUserSession(sessionToken)
                AppLog.debug(StringLookup.get(12260))
            }
        } else if (hasClientSession) {
            // This call may throw through forceCloseSession, which skips the policy check below.
            handleUnauthorized(response)
            // A null endpoint or an unmatched status falls through to the ordinary close.
            val statusPolicy = endpoint?.findItem(response.status)

            if(statusPolicy?.forcesSessionClose() == true) {
                AppLog.warn(StringLookup.get(12261))
                forceCloseSession()
            } else {
                sessionManager.closeUserSession()
                AppLog.debug(StringLookup.get(12262))
            }
        }
    }

    // A 401 problem body carrying this code forces the session closed.
    private fun handleUnauthorized(response: HttpResponse) {
        // A 403 returns here, for example, and only a 401 is inspected.
        if (response.status != 401) return
        val type = response.contentType
        val rawBody = response.body as? RawBytes

        if (type?.type != StringLookup.get(12249) || rawBody == null) return

        val bytes = rawBody.bytes ?: return
        // A body that fails to decode returns silently, leaving the ordinary close path to the
        // caller.
        val problem = try {
            JsonProvider.json().decodeFromString(ProblemDetails.serializer(), bytes.decodeToString())
        } catch (e: Exception) {
            return
        }

        if (problem.code == LabelValue2.LabelK) {
            AppLog.warn(StringLookup.get(12250))
            forceCloseSession()
        }
    }

    /**
     * It always throws after the forced close, so no caller continues past it.
     */
    private fun forceCloseSession() {
        sessionManager.forceCloseUserSession()
        throw UserSessionException.ClosedForcefully
    }

    /**
     * Null when the header is absent, which loadInContext treats as no token.
     */
    private fun readHeader(response: HttpResponse): String? =
        response.getHeader(StringLookup.get(12251))

    private fun applyHeader(request: HttpRequest, pair: Pair<String, String>) {
        val (name, value) = pair
        request.setHeader(name, value)
    }

}
