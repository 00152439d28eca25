/*
 * Encodes an AccountSelection as a JSON string with the shared JSON instance. The object can be
 * passed wherever a function from AccountSelection to String is expected.
 */
package app.api2

import api.client.core.JsonProvider
import app.model10.AccountSelection

object SecondaryRequestEncoder : (AccountSelection) -> String {
    fun encode(accountSelection: AccountSelection): String {
        return JsonProvider.json().encodeToString(AccountSelection.serializer(), accountSelection)
    }

    /**
     * Invoking the object goes through encode, so every entry point encodes identically.
     */
    override fun invoke(accountSelection: AccountSelection): String = encode(accountSelection)

    /** The same as [encode], under the name [ResourceApi] calls. */
    fun serialize(accountSelection: AccountSelection): String = encode(accountSelection)
}
