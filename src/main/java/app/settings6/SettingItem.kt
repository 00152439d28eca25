/*
 * Describes one setting row: its key, BankAccount kind, title and code, an optional hint and
 * value, required and visible flags, and a nullable overridden flag. It is Serializable, and
 * toString splices the fields between StringLookup texts.
 */
package app.settings6

import app.strings.StringLookup
import app.finance.BankAccount
import java.io.Serializable

data class SettingItem(
    val key: String,
    val kind: BankAccount,
    val title: String,
    val code: String,
    val hint: String?,
    val required: Boolean,
    val visible: Boolean,
    val value: String?,
    val overridden: Boolean?
) : Serializable {
    /**
     * Null fields such as hint or overridden print as the text "null".
     */
    override fun toString(): String {
        return StringLookup.get(15469)+key+StringLookup.get(15470)+kind+StringLookup.get(15471)+title+StringLookup.get(15472)+code+StringLookup.get(15473)+hint+StringLookup.get(15474)+required+StringLookup.get(15475)+visible+StringLookup.get(15476)+value+StringLookup.get(15477)+overridden+StringLookup.get(15478)
    }
}
