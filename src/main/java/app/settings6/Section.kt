/*
 * Holds one settings section (an id, its items, optional texts and details) with a toString that
 * joins every field between text fragments fetched by number.
 */
package app.settings6

import app.strings.StringLookup
import app.finance.KeyValuePair

data class Section(
    val id: Int,
    val items: List<SettingItem>,
    val title: String? = null,
    val subtitle: String? = null,
    val footer: String? = null,
    val details: KeyValuePair? = null
) {

    /**
     * Each item prints through its own toString.
     */
    override fun toString(): String {
        // Null fields print as the word null, since string concatenation converts them.
        return StringLookup.get(15555)+id+StringLookup.get(15556)+items+StringLookup.get(15557)+title+StringLookup.get(15558)+subtitle+StringLookup.get(15559)+footer+StringLookup.get(15560)+details+StringLookup.get(15561)
    }
}
