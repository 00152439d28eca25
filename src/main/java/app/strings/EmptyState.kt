package app.strings

/**
 * A request or response without a body.
 */
object EmptyState : RequestBody()

/** The body type under the name the HTTP client uses for responses. */
typealias ResponseBody = RequestBody

/** [EmptyState] under the name the downloaders use. */
typealias EmptyBody = EmptyState

/** [RawBytes] under the name the downloaders use. */
typealias ByteArrayBody = RawBytes
