/*
 * Base for routes: a name plus two suspending handlers, one for requests, one with response.
 */
package app.routing

import app.strings.HttpRequest
import app.strings.HttpResponse
import app.strings.StringLookup

abstract class Route(val name: String = StringLookup.a(23921)) {
    abstract suspend fun load(request: HttpRequest): Any?

    abstract suspend fun loadInContext(request: HttpRequest, response: HttpResponse): Any?
}
