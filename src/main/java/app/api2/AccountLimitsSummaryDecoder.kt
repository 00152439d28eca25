/*
 * Decodes a JSON body string into an AccountLimitsSummary; invoking the object does the same.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.AccountLimitsSummary

object AccountLimitsSummaryDecoder : (String) -> AccountLimitsSummary {
    fun decode(bodyString: String): AccountLimitsSummary {
        val json = JsonProvider.json()
        val serializer = AccountLimitsSummary.serializer()
        // Malformed JSON or a mismatched shape throws a SerializationException to the caller.
        return json.decodeFromString(serializer, bodyString)
    }

    override fun invoke(bodyString: String): AccountLimitsSummary = decode(bodyString)
}
