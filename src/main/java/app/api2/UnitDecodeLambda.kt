package app.api2

import kotlinx.serialization.decodeFromString
import api.client.core.JsonProvider

/**
 * Response policy used only to check that the body decodes as Unit; a body that fails to decode
 * throws.
 */
object UnitDecodeLambda : (String) -> Unit {
    fun decodeUnit(body: String) {
        // decodes the body as Unit and discards the result
        JsonProvider.get().decodeFromString<Unit>(body)
    }

    override fun invoke(body: String) {
        decodeUnit(body)
    }
}
