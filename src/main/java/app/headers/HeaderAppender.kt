package app.headers

import app.routing.Route
import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.StringLookup

/**
 * Appends a static set of headers to every request, independent of the response.
 */
class HeaderAppender(
    private val headers: Map<String, String>,
) : Route(StringLookup.get(43896)) {

    override suspend fun load(request: HttpRequest) {
        headers.forEach { (name, value) -> request.setHeader(name, value) }
    }

    /**
     * Left empty because the headers never depend on the response.
     */
    override suspend fun loadInContext(request: HttpRequest, response: HttpResponse) {}
}
