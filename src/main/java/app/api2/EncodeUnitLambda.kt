package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.internal.UnitSerializer

/**
 * Encodes Unit through the Json instance returned by JsonProvider.json().
 */
internal object EncodeUnitLambda : (Unit) -> String {
    override fun invoke(value: Unit): String =
        JsonProvider.json().encodeToString(UnitSerializer, value)
}
