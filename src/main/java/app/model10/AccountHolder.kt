/*
 * Serializable wrapper for an optional selected account, which defaults to null.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class AccountHolder(
    val selectedAccount: Account3? = null
){
    override fun toString(): String {
        // A null account is concatenated as the text "null".
        return StringLookup.lookup(33338)+selectedAccount+
		 StringLookup.lookup(33339)
		
	}
}
