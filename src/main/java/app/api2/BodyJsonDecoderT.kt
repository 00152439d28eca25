package app.api2

import api.client.core.JsonProvider
import app.model10.ConsentList

internal object BodyJsonDecoderT: (String) -> ConsentList {
    override fun invoke(body: String): ConsentList {
        // Malformed JSON or a mismatched shape throws rather than producing a ConsentList.
        return JsonProvider.json.decodeFromString(ConsentList.serializer(), body)
    }

    /** The same as [invoke], under the name [ResourceApi] calls. */
    fun deserialize(body: String): ConsentList = invoke(body)
}
