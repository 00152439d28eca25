package app.api2

import api.client.core.JsonProvider
import kotlinx.serialization.builtins.serializer

/**
 * Encodes Unit through the Json instance returned by JsonProvider.json().
 */
internal object EncodeUnitLambda : (Unit) -> String {
    override fun invoke(value: Unit): String =
        JsonProvider.json().encodeToString(Unit.serializer(), value)

    /** The same as [invoke], under the name [ResourceApi] calls. */
    fun transform(value: Unit): String = invoke(value)
}
