/*
 * Stamps each outgoing request with a fresh random UUID header and, once the response arrives,
 * checks that the header read from the response equals the one on the request.
 */
package app.requestid

import app.routing.Route
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.StringLookup
import com.obtavex.mobile.securetransport.InvalidRequestIdException
import java.util.UUID

class RequestIdHandler : Route(StringLookup.a(55108)) {
    override suspend fun load(request: HttpRequest) {
        val requestId = generateRequestId()
        request.setHeader(StringLookup.a(55110), requestId)
    }

    private fun generateRequestId(): String {
        // A random version 4 UUID, 36 characters as a string.
        return UUID.randomUUID().toString()
    }

    // The response has to carry the same request id as the request it answers.
    override suspend fun loadInContext(request: HttpRequest, response: HttpResponse) {
        val key = StringLookup.a(55111)
        if (request.getHeader(key) != response.getHeader(key))
            throw InvalidRequestIdException()
    }
}
