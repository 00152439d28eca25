package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.decodeFromString

internal object UnitJsonValidator : (String) -> Unit {
    override fun invoke(responseBody: String) {
        val json = JsonProvider.json()
        // Used only to check the body; decoding fails with an exception if it is not valid Unit
        // JSON.
        json.decodeFromString<Unit>(responseBody)
    }

    /** Checks that a response body decodes as Unit; the decoded value is discarded. */
    fun validate(jsonString: String) = invoke(jsonString)
}
