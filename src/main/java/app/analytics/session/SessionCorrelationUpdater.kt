/*
 * Adds detect-context headers from the shared SessionTracker to each outgoing request, and copies
 * the correlation and cross-channel header values of each response back into that same tracker.
 * The request side runs in load and the response side in loadInContext, and every header name is
 * looked up through StringLookup.
 */
package app.analytics.session

import app.routing.Route
import app.tracking4.SessionTracker
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.StringLookup

/**
 * A route that adds the detect context fields of a [SessionTracker] to outgoing requests and
 * updates its session correlation id and cross-channel id from the response.
 */
class SessionCorrelationUpdater(
    private val sessionTracker: SessionTracker,
) : Route(StringLookup.lookup(44858)) {
    private fun addDetectFields(request: HttpRequest) {
        // If detactContext is null, no header is set; otherwise label, credentialSecret and nonce
        // are sent only when non-null, while token and alias are always set.
        sessionTracker.detactContext?.let { detectHelper ->
            detectHelper.label?.let {
                request.setHeader(StringLookup.lookup(44861), it)
            }
            detectHelper.credentialSecret?.let {
                request.setHeader(StringLookup.lookup(44862), it)
            }
            detectHelper.nonce?.let {
                request.setHeader(StringLookup.lookup(44863), it)
            }
            request.setHeader(StringLookup.lookup(44864), detectHelper.token)
            request.setHeader(StringLookup.lookup(44865), detectHelper.alias)
        }
    }

    override suspend fun load(request: HttpRequest) {
        addDetectFields(request)
    }

    override suspend fun loadInContext(request: HttpRequest, response: HttpResponse) {
        // A missing header reads as null, and that null is passed to the tracker as it is.
        val correlationId = response.readSessionCorrelationId()
        sessionTracker.updateSessionCorrelationId(correlationId)

        val crossChannelId = response.readCrossChannelId()
        sessionTracker.updateCrossChannelId(crossChannelId)
    }

    private fun HttpResponse.readSessionCorrelationId(): String? = getHeader(StringLookup.lookup(44859))

    private fun HttpResponse.readCrossChannelId(): String? = getHeader(StringLookup.lookup(44860))
}
