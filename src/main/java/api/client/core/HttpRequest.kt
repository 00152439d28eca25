package api.client.core

/**
 * One call to the bank's API as the endpoint classes build it and a [Repository] sends it.
 *
 * [path] is the full address (base URL from [SharedState.key] plus the endpoint path), [name] names
 * the call, and [serializer] turns [body] into the text that is sent.
 */
class HttpRequest(
    val method: HttpMethod,
    val path: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    queryParameters: Map<String, Any?> = mutableMapOf(),
    val name: String? = null,
    val body: Any? = null,
    serializer: (Nothing) -> String = { "" },
) {
    /**
     * The query parameters, each with its values in order. A list value is sent once per element, a
     * single value once, and a null value not at all.
     */
    val queryParameters: Map<String, List<String>> = queryParameters.mapValues { (_, value) ->
        when (value) {
            null -> emptyList()
            is Iterable<*> -> value.filterNotNull().map { it.toString() }
            is Array<*> -> value.filterNotNull().map { it.toString() }
            else -> listOf(value.toString())
        }
    }

    /** Encodes [body]; every request pairs its body with the serializer of that body's type. */
    @Suppress("UNCHECKED_CAST")
    val serializer: (Any) -> String = serializer as (Any) -> String

    /** The request headers, which the endpoint classes complete before sending. */
    fun headers(): MutableMap<String, String> = headers

    /** The request headers, under the name some endpoint classes complete them. */
    val headerParameters: MutableMap<String, String> get() = headers

    override fun equals(other: Any?): Boolean =
        other is HttpRequest && method == other.method && path == other.path && headers == other.headers &&
            queryParameters == other.queryParameters && name == other.name && body == other.body

    override fun hashCode(): Int = listOf(method, path, headers, queryParameters, name, body).hashCode()

    override fun toString(): String = "$method $path"
}
