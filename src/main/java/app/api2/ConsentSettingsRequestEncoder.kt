/*
 * Serializes a ConsentSettings into a JSON string with the shared JsonProvider configuration, and
 * can also be passed as a function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ConsentSettings

object ConsentSettingsRequestEncoder : (ConsentSettings) -> String {
    fun encode(consent: ConsentSettings): String {
        return JsonProvider.json.encodeToString(ConsentSettings.serializer(), consent)
    }

    override fun invoke(consent: ConsentSettings): String {
        return encode(consent)
    }
}
