package app.http2

import api.client.core.HttpMethod

/**
 * Maps the API client's [HttpMethod] to the transport's method of the same name.
 */
object MethodMapper {
    /** Returns the transport method named like [method]. */
    fun toHttpMethod(method: HttpMethod): app.header.HttpMethod = app.header.HttpMethod.valueOf(method.name)
}
