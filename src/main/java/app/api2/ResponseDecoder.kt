package app.api2

import api.client.core.JsonProvider
import app.model10.EligibleAccounts
import app.model10.RedirectConfig

/**
 * Decoding throws if the text is not valid RedirectConfig JSON.
 */
object ResponseDecoder : (String) -> RedirectConfig {
    fun decode(s: String): RedirectConfig {
        return JsonProvider.json().decodeFromString(RedirectConfig.serializer(), s)
    }

    override fun invoke(s: String): RedirectConfig = decode(s)

    /** The same as [decode], under the name [ResourceApi] calls. */
    fun deserialize(s: String): RedirectConfig = decode(s)

    /**
     * Decodes a JSON string into an instance of [app.model10.EligibleAccounts]
     * using the shared [api.client.core.JsonProvider.json] instance and the
     * serializer generated for app.model10.EligibleAccounts.
     */
    fun decodeEligibleAccounts(body: String): EligibleAccounts {
        val json = JsonProvider.json()
        // Throws SerializationException when the body is not valid JSON for EligibleAccounts;
        // unknown keys depend on the instance's settings.
        return json.decodeFromString(EligibleAccounts.serializer(), body)
    }
}
