/*
 * Turns a TypeHolder into JSON text using the shared JsonProvider configuration. It also works as
 * a (TypeHolder) -> String function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.TypeHolder

internal object TypeHolderJsonEncoder : (TypeHolder) -> String {

    fun encode(value: TypeHolder): String {
        val json = JsonProvider.json
        return json.encodeToString(TypeHolder.serializer(), value)
    }

    override fun invoke(value: TypeHolder): String = encode(value)
}
