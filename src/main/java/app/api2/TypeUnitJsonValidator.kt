package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

// Checks that a response body decodes as Unit.
internal object TypeUnitJsonValidator : (String) -> Unit {

    fun validate(jsonString: String) {
        val json = JsonProvider.json
        // The result is dropped. A body that fails to decode as Unit throws here.
        json.decodeFromString<Unit>(jsonString)
    }

    override fun invoke(jsonString: String) = validate(jsonString)
}
