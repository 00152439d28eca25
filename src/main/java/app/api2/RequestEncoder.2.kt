package app.api2

import api.client.core.JsonProvider
import app.model10.AccountHolder

/**
 * Also usable as an (AccountHolder) -> String function; invoke delegates to encode.
 */
object RequestEncoder : (AccountHolder) -> String {
    fun encode(accountHolder: AccountHolder): String {
        return JsonProvider.json().encodeToString(AccountHolder.serializer(), accountHolder)
    }

    override fun invoke(accountHolder: AccountHolder): String = encode(accountHolder)
}
