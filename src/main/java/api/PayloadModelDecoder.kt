/*
 * Turns JSON text into a PayloadModel with the shared JSON settings; text that does not match the
 * model throws.
 */
package api

import api.client.core.JsonProvider
import app.model10.PayloadModel

object PayloadModelDecoder : Function1<String, PayloadModel> {
    fun decode(raw: String): PayloadModel = JsonProvider.json().decodeFromString(PayloadModel.serializer(), raw)

    override fun invoke(p1: String): PayloadModel = decode(raw = p1)
}
