/*
 * Serializes Unit to a JSON string through JsonProvider, fitting callers that expect (Unit) ->
 * String.
 */
package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.builtins.serializer

internal object EncodeUnitAltLambda : (Unit) -> String {
    override fun invoke(value: Unit): String =
        JsonProvider.json().encodeToString(Unit.serializer(), value)
}
