package app.api2

import api.client.core.JsonProvider
import app.model10.TppConsent

internal object BodyJsonDecoderQ: (String) -> TppConsent {
    override fun invoke(body: String): TppConsent {
        // Input that does not decode as TppConsent throws instead of returning a value.
        return JsonProvider.json.decodeFromString(TppConsent.serializer(), body)
    }

    /** The same as [invoke], under the name [ResourceApi] calls. */
    fun deserialize(body: String): TppConsent = invoke(body)
}
