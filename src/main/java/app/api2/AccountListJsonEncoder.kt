/*
 * Serializes an AccountList to JSON text with the shared JsonProvider.json instance and its
 * serializer.
 */
package app.api2

import app.model10.AccountList
import api.client.core.JsonProvider

object AccountListJsonEncoder {
    fun encode(value: AccountList): String {
        return JsonProvider.json.encodeToString(
            AccountList.serializer(),
            value
        )
    }
}
