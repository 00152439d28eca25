/*
 * Parses a JSON string into a FisDetailsWrapper, using the shared JsonProvider settings.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.FisDetailsWrapper

/**
 * Decoder: JSON → Domain Model (FisDetailsWrapper)
 */
internal object FisDetailsWrapperDecoder {
    /**
     * Malformed or mismatched JSON throws from decodeFromString. There is no null result.
     */
    fun decodeFisDetailsWrapper(jsonString: String): FisDetailsWrapper =
        JsonProvider.json().decodeFromString(
            FisDetailsWrapper.serializer(),
            jsonString
        )
}
