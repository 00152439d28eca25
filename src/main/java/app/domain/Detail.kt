/*
 * Holds a named item with optional alias, description, url and Edition, and gives it value
 * equality over those five constructor fields, so instances built from the same data compare and
 * hash alike. Its text form interleaves fragments fetched from StringLookup with each field.
 */
package app.domain

import app.strings.StringLookup

class Detail(
    val name: String,
    val alias: String?,
    val description: String?,
    val url: String?,
    val edition: Edition?,
) {
    /**
     * Computed once at construction. It stays in step with edition because edition is read-only,
     * and it is left out of equals and hashCode because it follows from edition.
     */
    val isComplete: Boolean = (edition != null)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Detail) return false

        if (name != other.name) return false
        if (alias != other.alias) return false
        if (description != other.description) return false
        if (url != other.url) return false
        if (edition != other.edition) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0 and each step multiplies by 31, so equal field values always give
        // equal hashes, as equals requires.
        var result = name.hashCode()
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (edition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringLookup.get(50865) + name + StringLookup.get(50866) + alias + StringLookup.get(50867) + description +
            StringLookup.get(50868) + url + StringLookup.get(50869) + edition + StringLookup.get(50870)
    }
}
