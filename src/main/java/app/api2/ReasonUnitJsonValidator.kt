package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

// Checks that a response body decodes as Unit.
internal object ReasonUnitJsonValidator : (String) -> Unit {

    fun validate(jsonString: String) {
        val json = JsonProvider.json
        // Nothing is returned. Decoding is run only so that an unexpected body throws.
        json.decodeFromString<Unit>(jsonString)
    }

    override fun invoke(jsonString: String) = validate(jsonString)
}
