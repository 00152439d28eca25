/*
 * Turns request models into JSON strings with JsonProvider's Json. invoke handles
 * AccountHolderDetails. encode, serialize and the operator invoke overload handle AccountHolder,
 * and a second encode overload handles Flag, so the argument type picks the serializer at compile
 * time.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.AccountHolder
import app.model10.AccountHolderDetails
import app.model10.Flag

object RequestEncoder : (AccountHolderDetails) -> String {
    override fun invoke(value: AccountHolderDetails): String =
        JsonProvider.json().encodeToString(AccountHolderDetails.serializer(), value)

    fun encode(accountHolder: AccountHolder): String {
        return JsonProvider.json().encodeToString(AccountHolder.serializer(), accountHolder)
    }

    /** Encodes an AccountHolder, under the name [ResourceApi] calls. */
    fun serialize(accountHolder: AccountHolder): String = encode(accountHolder)

    /** Also usable on an AccountHolder; delegates to encode. */
    operator fun invoke(accountHolder: AccountHolder): String = encode(accountHolder)

    /**
     * Shares the name encode with the AccountHolder overload; a Flag argument selects this one,
     * and Flag.serializer() is passed explicitly.
     */
    fun encode(value: Flag): String {
        return JsonProvider.json().encodeToString(Flag.serializer(), value)
    }
}
