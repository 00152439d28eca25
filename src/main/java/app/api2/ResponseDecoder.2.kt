package app.api2

import api.client.core.JsonProvider
import app.model10.EligibleAccounts

/**
 * Utility for decoding a [app.model10.EligibleAccounts] response body.
 */
internal object ResponseDecoder {
    /**
     * Decodes a JSON string into an instance of [app.model10.EligibleAccounts]
     * using the shared [api.client.core.JsonProvider.json] instance and the
     * serializer generated for app.model10.EligibleAccounts.
     */
    @Suppress("UNCHECKED_CAST")
    fun decode(body: String): EligibleAccounts {
        val json = JsonProvider.json()
        // Throws SerializationException when the body is not valid JSON for EligibleAccounts;
        // unknown keys depend on the instance's settings.
        return json.decodeFromString(EligibleAccounts.serializer(), body)
    }
}
