/*
 * Adds a key-status header and a signature to outgoing requests, and verifies incoming responses.
 * load sets the header from KeyStatusChecker.isKeyRegistered() before RequestSigner signs, so the
 * header is already on the request when signing runs. loadInContext hands the response to
 * ResponseVerifier with SessionRepository, unless verification is switched off or
 * TokenExpiryChecker reports an expired token.
 */
package app.auth.network

import app.config4.ServiceConstants
import app.logging.AppLog
import app.routing.Route
import app.session4.SessionRepository
import app.signing2.KeyStatusChecker
import app.signing2.RequestSigner
import app.signing2.ResponseVerifier
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.bk_2

internal class AuthRetryInterceptor(
    private val sessionStore: RequestSigner = RequestSigner,
    private val responseHandler: ResponseVerifier = ResponseVerifier,
) : Route(bk_2.a(33698)) {

    private suspend fun addStatusHeader(request: HttpRequest) {
        request.setHeader(bk_2.a(33700), KeyStatusChecker.isKeyRegistered())
    }

    override suspend fun load(request: HttpRequest) {
        addStatusHeader(request)
        sessionStore.signRequest(request = request)
    }

    /**
     * The skip flag is checked before expiry, so with it set nothing is verified and the expiry
     * check never runs.
     */
    override suspend fun loadInContext(request: HttpRequest, response: HttpResponse) {
        if (ServiceConstants.SKIP_VERIFICATION) {
            AppLog.rootTree.log(bk_2.a(33703))
        } else if (TokenExpiryChecker.isTokenExpired(response)) {
            AppLog.rootTree.log(bk_2.a(33704))
        } else {
            responseHandler.verifyResponse(request = response, publicKeyHolder = SessionRepository)
        }
    }
}
