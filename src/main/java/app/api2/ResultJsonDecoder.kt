package app.api2

import api.client.core.JsonProvider
import app.model10.ListResponse

object ResultJsonDecoder {
    /**
     * Invalid JSON throws rather than yielding a partial or null result.
     */
    fun decodeResult(text: String): ListResponse = JsonProvider.json.decodeFromString(ListResponse.serializer(), text)
}
