package app.format3

import app.strings.StringLookup

object IbanGrouper {
    /**
     * Spaces are removed first, so existing grouping never shifts the groups; the last group may
     * be shorter.
     */
    fun groupInFours(text: String): String {
        if (text.isEmpty()) return text
        // reduce needs at least one group, so text holding only spaces gives empty text
        return text.filterNot { it == ' ' }
            .chunked(4)
            .ifEmpty { return "" }
            .reduce { acc, chunk -> acc + StringLookup.get(48233) + chunk }
    }
}
