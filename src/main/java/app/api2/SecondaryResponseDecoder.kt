package app.api2

import api.client.core.JsonProvider
import app.model10.RedirectConfig

/**
 * Decoding throws if the text is not valid RedirectConfig JSON.
 */
object SecondaryResponseDecoder : (String) -> RedirectConfig {
    fun decode(s: String): RedirectConfig {
        return JsonProvider.json().decodeFromString(RedirectConfig.serializer(), s)
    }

    override fun invoke(s: String): RedirectConfig = decode(s)

    /** The same as [decode], under the name [ResourceApi] calls. */
    fun deserialize(s: String): RedirectConfig = decode(s)
}
