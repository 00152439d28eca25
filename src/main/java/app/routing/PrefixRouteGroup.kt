package app.routing

import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.StringLookup
import java.net.URI

class PrefixRouteGroup(
    private val baseUri: URI,
    private val routes: List<Route>,
) : Route() {
    // True when the URI, relative to the base URI, starts with the route's name.
    private fun matchesPath(route: Route, uri: URI): Boolean = route.name
        .removePrefix(StringLookup.a(25256))
        .let { routePath -> uri.toString().removePrefix(baseUri.toString()).removePrefix(StringLookup.a(25256)).startsWith(routePath) }

    override suspend fun load(request: HttpRequest): Any? {
        // Matching routes load one after another in list order; their results are dropped and the
        // group always yields Unit.
        routes.filter { route -> matchesPath(route, request.uri) }.forEach { route -> route.load(request) }
        return Unit
    }

    // Matching routes handle the response in reverse order.
    override suspend fun loadInContext(request: HttpRequest, response: HttpResponse): Any? {
        // Matches on the response URI rather than the request URI, so both passes can pick
        // different routes.
        routes.filter { route -> matchesPath(route, response.uri) }.reversed()
            .forEach { route -> route.loadInContext(request, response) }
        return Unit
    }
}
