/*
 * Defines the two kinds of row the list shows: item rows with a key, texts, group title and a
 * mutable enabled flag, and header rows that compare equal by title alone.
 */
package app.listing

import app.strings.StringLookup

sealed class ListRow {
    data class ItemRow(
        val key: String,
        val name: String?,
        val detail: String?,
        val groupTitle: String?,
        var enabled: Boolean
    ) : ListRow()

    class HeaderRow(val title: String?) : ListRow() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HeaderRow) return false
            if (title != other.title) return false
            return true
        }

        override fun hashCode(): Int {
            return title?.hashCode() ?: 0
        }

        override fun toString(): String {
            // Text around the title is fetched from StringLookup by numeric id.
            return StringLookup.get(32875) + title + StringLookup.get(32876)
        }
    }
}
