/*
 * Serializes the Unit request body to JSON text, so every call yields the same output.
 */
package api

import api.client.core.JsonProvider
import kotlinx.serialization.encodeToString

object ResultModelRequestEncoder : Function1<Unit, String> {
    fun encode(body: Unit): String = JsonProvider.json().encodeToString(body)

    override fun invoke(p1: Unit): String = encode(body = p1)
}
