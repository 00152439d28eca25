package api.client.core

/**
 * How a [Repository] treats the answer to a request: [isBinary] keeps the body as bytes or a file
 * instead of parsing it, and [responseParser] turns the body text of a success into its model.
 */
class RequestOptions(
    val isBinary: Boolean = false,
    val responseParser: (String) -> Any? = { it },
)
