/*
 * Parses JSON text into a ValidationOutcome using the Json instance returned by
 * JsonProvider.json().
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ValidationOutcome

object JsonDecoder3 {
    fun decodeFromJson(jsonString: String): ValidationOutcome {
        val json = JsonProvider.json()
        return json.decodeFromString(ValidationOutcome.serializer(), jsonString)
    }
}
