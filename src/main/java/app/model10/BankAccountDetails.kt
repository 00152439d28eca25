/*
 * Serializable bank account record whose toString joins its fields with looked-up text fragments.
 */
package app.model10

import kotlinx.serialization.Serializable
import app.strings.StringLookup

@Deprecated("")
@Serializable
data class BankAccountDetails(
    val sortCode: String,
    val eban: String,
    val balance : Money? = null,
    val accountName: String? = null
    ) {
    /**
     * A null balance or accountName prints as the text null, as string templates do.
     */
    override fun toString(): String {
        return "${StringLookup.lookup(32420)}$sortCode${StringLookup.lookup(32421)}" +
                "$eban${StringLookup.lookup(32422)}" +
                "$balance${StringLookup.lookup(32423)}$accountName${StringLookup.lookup(32424)}"
    }
}
