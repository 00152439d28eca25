/*
 * Parses a JSON string into a PublicKeyPin, using the shared JsonProvider settings.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.PublicKeyPin

/**
 * Decoder: JSON → Domain Model (PublicKeyPin)
 */
internal object PublicKeyPinDecoder {
    /**
     * Invalid or mismatched input throws instead of returning a partial object.
     */
    fun decodePublicKeyPin(jsonString: String): PublicKeyPin =
        JsonProvider.json().decodeFromString(
            PublicKeyPin.serializer(),
            jsonString
        )
}
