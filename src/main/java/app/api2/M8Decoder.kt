/*
 * Decodes JSON text into a ValidationOutcome using JsonProvider's Json; invalid or mismatched
 * input throws.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ValidationOutcome

object M8Decoder : (String) -> ValidationOutcome {
    override fun invoke(p1: String): ValidationOutcome =
        JsonProvider.json().decodeFromString(ValidationOutcome.serializer(), p1)
}
