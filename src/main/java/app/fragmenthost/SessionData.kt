/*
 * Holds three string-keyed maps of session values (attributes, extras and tags), filled through
 * put methods that overwrite any existing key. The getters return read-only copies, so the stored
 * maps cannot be changed through them.
 */
package app.fragmenthost

import app.strings.bk_2

class SessionData(
    private val attributes: MutableMap<String, Any> = mutableMapOf(),
    private val extras: MutableMap<String, Any> = mutableMapOf(),
    private val tags: MutableMap<String, Any> = mutableMapOf(),
) {
    fun putExtra(name: String, value: Any) {
        extras[name] = value
    }

    fun putTag(name: String, value: Any) {
        tags[name] = value
    }

    fun putAttribute(name: String, value: Any) {
        attributes[name] = value
    }

    fun getExtras() = extras.toMap()

    fun getTags() = tags.toMap()

    fun getAttributes() = attributes.toMap()

    /**
     * Two instances are equal when all three maps hold equal entries, whatever order they were
     * inserted in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionData) return false

        if (attributes != other.attributes) return false
        if (extras != other.extras) return false
        if (tags != other.tags) return false

        return true
    }

    /**
     * Combines the three map hashes with the factor 31, so instances that are equal under equals
     * also hash alike.
     */
    override fun hashCode(): Int {
        var result = attributes.hashCode()
        result = 31 * result + extras.hashCode()
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String =
        bk_2.a(50826) + attributes + bk_2.a(50827) + extras + bk_2.a(50828) + tags + bk_2.a(50829)
}
