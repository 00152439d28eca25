package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

/**
 * Encodes Unit through the reified encodeToString extension with the shared Json settings.
 */
object UnitEncoder : (Unit) -> String {
    override fun invoke(p1: Unit): String {
        return JsonProvider.json().encodeToString(p1)
    }
}
