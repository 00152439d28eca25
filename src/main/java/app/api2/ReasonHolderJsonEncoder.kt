/*
 * Turns a ReasonHolder into JSON text using the shared JsonProvider configuration. It also works
 * as a (ReasonHolder) -> String function.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.ReasonHolder

internal object ReasonHolderJsonEncoder : (ReasonHolder) -> String {

    fun encode(value: ReasonHolder): String {
        val json = JsonProvider.json
        return json.encodeToString(ReasonHolder.serializer(), value)
    }

    override fun invoke(value: ReasonHolder): String = encode(value)
}
