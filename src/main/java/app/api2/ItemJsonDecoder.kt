/*
 * Parses a JSON body into an AccountOverview through JsonProvider.json; malformed input throws
 * from decodeFromString.
 */
package app.api2

import app.model10.AccountOverview
import api.client.core.JsonProvider

object ItemJsonDecoder {
    fun decode(body: String): AccountOverview {
        return JsonProvider.json.decodeFromString(
            AccountOverview.serializer(),
            body
        )
    }
}
