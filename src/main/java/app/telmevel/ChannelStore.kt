package app.telmevel

import api.client.core.JsonProvider
import app.model10.ProblemDetails

/** Reads the problem details that a failed signing request carries in its raw body. */
internal object ChannelStore {
    /** Throws when the body is not problem-details JSON. */
    fun parse(bytes: ByteArray): ProblemDetails =
        JsonProvider.json().decodeFromString(ProblemDetails.serializer(), bytes.decodeToString())
}
