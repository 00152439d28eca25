/*
 * Decodes JSON text into a ResultModel with the shared JSON settings; mismatched text throws.
 */
package api

import api.client.core.JsonProvider
import model.ResultModel

object ResultModelDecoder : Function1<String, ResultModel> {
    fun decode(raw: String): ResultModel = JsonProvider.json().decodeFromString(ResultModel.serializer(), raw)

    override fun invoke(p1: String): ResultModel = decode(raw = p1)
}
