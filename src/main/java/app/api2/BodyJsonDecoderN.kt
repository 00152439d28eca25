package app.api2

import api.client.core.JsonProvider
import app.model10.ConsentRequest2

internal object BodyJsonDecoderN: (String) -> ConsentRequest2 {
    override fun invoke(body: String): ConsentRequest2 {
        // Malformed or mismatched JSON throws rather than returning a partial ConsentRequest2.
        return JsonProvider.json.decodeFromString(ConsentRequest2.serializer(), body)
    }

    /** The same as [invoke], under the name [ResourceApi] calls. */
    fun deserialize(body: String): ConsentRequest2 = invoke(body)
}
