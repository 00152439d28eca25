package app.api2

import api.client.core.JsonProvider
import app.model10.SecurityAnswer

/**
 * JSON encoder for [SecurityAnswer]
 */
object SecurityAnswerJsonEncoder {

    /**
     * Encodes a [SecurityAnswer] to a JSON string
     * @param securityAnswer Body to be encoded
     */
    fun encode(securityAnswer: SecurityAnswer): String {
        // The encoding settings come from JsonProvider, shared with the other encoders and
        // decoders here.
        return JsonProvider.json().encodeToString(SecurityAnswer.serializer(), securityAnswer)
    }
}
