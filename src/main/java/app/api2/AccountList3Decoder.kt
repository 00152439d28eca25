/*
 * Decodes a JSON body string into AccountList3 with the shared JsonProvider configuration, and can
 * be passed directly as a function value.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.AccountList3

object AccountList3Decoder : (String) -> AccountList3 {
    fun decode(bodyString: String): AccountList3 {
        val json = JsonProvider.json()
        val serializer = AccountList3.serializer()
        // Malformed or mismatched JSON throws here rather than returning null.
        return json.decodeFromString(serializer, bodyString)
    }

    override fun invoke(bodyString: String): AccountList3 = decode(bodyString)
}
