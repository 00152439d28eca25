/*
 * Prepares outgoing requests and checks incoming responses for a route. Before sending, it
 * resolves a policy from the rewritten path, the method and the page cache, then sets a
 * key-registration header and signs the request. After the response, it resolves the same policy,
 * picks the entry for the response status and verifies the response with a key source. Without a
 * policy, both sides log a warning and fall back to the header, signing and session-based
 * verification.
 */
package app.auth.network

import api.client.core.AuthProvider
import api.client.core.SharedState
import app.config4.ServiceConstants
import app.endpoint.PageCache
import app.lookup2.anyFailed
import app.lookup2.findItem
import app.lookup2.resolveSuspending
import app.logging.AppLog
import app.routing.Route
import app.session4.SessionRepository
import app.signing2.KeyStatusChecker
import app.signing2.RequestSigner
import app.signing2.ResponseVerifier
import app.sso.keys.SecretKeyProvider
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.StringLookup
import java.net.URI

class RequestHandler(
    private val config: PageCache = PageCache.instance,
    private val successHandler: RequestSigner = RequestSigner.instance,
    private val resultHandler: ResponseVerifier = ResponseVerifier.instance,
) : Route(SharedState.key) {

    /**
     * Only the raw path goes into the new URI, so scheme, host and query are dropped; everything
     * before the first occurrence of name becomes a fixed prefix.
     */
    private fun rewritePath(uri: URI): URI {
        val path = uri.rawPath
        return if (path.contains(name)) {
            URI(path.replaceBefore(name, StringLookup.a(33566)))
        } else {
            AppLog.rootTree.debug(StringLookup.a(33567) + path)
            uri
        }
    }

    private suspend fun persistValue(request: HttpRequest) =
        request.setHeader(StringLookup.a(33569), KeyStatusChecker.instance.isKeyRegistered())

    override suspend fun load(request: HttpRequest) {
        val policy = AuthProvider.instance.resolveSuspending(rewritePath(request.uri), request.method, config)
        if (policy != null) {
            // An unresolved policy with no failures leaves the request untouched; one with a
            // failure gets the header but is not signed.
            if (!policy.isResolved && !policy.anyFailed()) return

            persistValue(request)

            if (!policy.isResolved) return
            successHandler.signRequest(request)
        } else {
            AppLog.rootTree.warn(StringLookup.a(33571) + request.uri.path)
            persistValue(request)
            successHandler.signRequest(request)
        }
    }

    override suspend fun loadInContext(request: HttpRequest, response: HttpResponse) {
        // The flag and an expired token both end the check before any policy lookup.
        if(ServiceConstants.skipResponseChecks) {
            AppLog.rootTree.info(StringLookup.a(33574))
            return
        }

        if (TokenExpiryChecker.instance.isTokenExpired(response)) {
            AppLog.rootTree.info(StringLookup.a(33575))
            return
        }

        val policy = AuthProvider.instance.resolveSuspending(rewritePath(request.uri), request.method, config)
        val authInfo = policy?.findItem(response.status)
        if (authInfo != null) {
            // A matching but invalid entry skips verification.
            if (!authInfo.isValid) return

            resultHandler.verifyResponse(
                response,
                if (authInfo.requiresKey) SecretKeyProvider.instance else SessionRepository.instance
            )
            return
        }

        // no policy entry for this request or status
        AppLog.rootTree.warn(StringLookup.a(33576) + request.uri.path)
        // A missing policy or status entry still verifies, using the session repository.
        resultHandler.verifyResponse(response, SessionRepository.instance)
    }
}
