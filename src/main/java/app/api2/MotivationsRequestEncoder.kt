/*
 * Serializes Motivations into a JSON string with the shared JsonProvider settings, and can also be
 * used directly as a function value.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.Motivations

object MotivationsRequestEncoder : (Motivations) -> String {
    fun encode(motivations: Motivations): String {
        return JsonProvider.json.encodeToString(Motivations.serializer(), motivations)
    }

    override fun invoke(motivations: Motivations): String {
        return encode(motivations)
    }
}
