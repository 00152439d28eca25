/*
 * Parses JSON text into a ValidationOutcome; decodeFromString throws on text that does not fit.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ValidationOutcome

internal object ModelJsonDecoder {
    fun decode(content: String) =
        JsonProvider.json().decodeFromString(ValidationOutcome.serializer(), content)
}
