/*
 * Parses a JSON body string into GroupedSection through JsonProvider's shared Json, callable
 * either as decode or as a function value.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.GroupedSection

object GroupedSectionDecoder : (String) -> GroupedSection {
    fun decode(bodyString: String): GroupedSection {
        val json = JsonProvider.json()
        val serializer = GroupedSection.serializer()
        return json.decodeFromString(serializer, bodyString)
    }

    /**
     * Invoking the object delegates to decode, so both call styles throw on the same bad input.
     */
    override fun invoke(bodyString: String): GroupedSection = decode(bodyString)
}
