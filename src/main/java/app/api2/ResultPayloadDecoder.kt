/*
 * Parses a JSON response body into a SessionToken with JsonProvider's JSON instance; invalid input
 * makes decoding throw.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.SessionToken

internal object ResultPayloadDecoder : (String) -> SessionToken {
    override fun invoke(responseBody: String): SessionToken =
        JsonProvider.json().decodeFromString(
            SessionToken.serializer(),
            responseBody
        )
}
