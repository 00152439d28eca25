package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

// Checks that a response body decodes as Unit.
internal object UnitJsonValidator : (String) -> Unit {

    fun validate(jsonString: String) {
        val json = JsonProvider.json
        // The decoded value is discarded. Only the exception thrown for a non-Unit body matters.
        json.decodeFromString<Unit>(jsonString)
    }

    override fun invoke(jsonString: String) = validate(jsonString)
}
