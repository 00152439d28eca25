/*
 * Parses a JSON response body into a UserPreference with JsonProvider's JSON instance; invalid
 * input makes decoding throw.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.UserPreference

internal object ItemPayloadDecoder : (String) -> UserPreference {
    override fun invoke(responseBody: String): UserPreference =
        JsonProvider.json().decodeFromString(
            UserPreference.serializer(),
            responseBody
        )
}
