package app.api2

import app.model10.Account2
import api.client.core.JsonProvider

object ModelDecoder {

    /**
     * Malformed or mismatched JSON makes decoding throw rather than return a partial Account2.
     */
    fun decode(encoded: String): Account2 =
        JsonProvider.json().decodeFromString(Account2.serializer(), encoded)
}
