/*
 * Parses JSON text as an ApiError and maps it to an AccountEvent through ErrorMapper. Any
 * exception during parsing or mapping is logged and yields null.
 */
package app.json

import account.AccountEvent
import api.client.core.JsonProvider
import app.errors2.ErrorMapper
import app.strings.bk_2
import app.logging.AppLog
import app.model10.ApiError

object ModelDecoder {

    fun decode(text: String): AccountEvent? {
        return try {
            val error = JsonProvider.json().decodeFromString(ApiError.serializer(), text)
            ErrorMapper.fromStoredError(error)
        } catch (e: Exception) {
            AppLog.rootTree.error(e, bk_2.a(26254))
            null
        }
    }
}
