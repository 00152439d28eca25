/*
 * Holds a settings header's key, BankAccount kind, title and optional code; toString joins the
 * fields between looked-up text pieces.
 */
package app.settings6

import app.strings.StringLookup
import app.finance.BankAccount

data class ItemHeader(
    val key: String,
    val kind: BankAccount,
    val title: String,
    val code: String?
) {

    override fun toString(): String {
        return StringLookup.get(15518)+key+StringLookup.get(15519)+kind+StringLookup.get(15520)+title+StringLookup.get(15521)+code+StringLookup.get(15522)
    }
}
