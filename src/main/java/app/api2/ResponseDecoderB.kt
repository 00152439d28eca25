package app.api2

import api.client.core.JsonProvider
import app.model10.RedirectConfig

/**
 * Decoding throws if the text is not valid RedirectConfig JSON.
 */
object ResponseDecoderB : (String) -> RedirectConfig {
    fun decode(s: String): RedirectConfig {
        return JsonProvider.json().decodeFromString(RedirectConfig.serializer(), s)
    }

    override fun invoke(s: String): RedirectConfig = decode(s)

    /** The same as [invoke], under the name [ResourceApi] calls. */
    fun deserialize(body: String): RedirectConfig = invoke(body)
}
