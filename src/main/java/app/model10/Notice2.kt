/*
 * Serializable notice value whose equality and hash both use the title and the optional details
 * list, so a null list and an empty list make two notices unequal.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * A notice with a title and optional details.
 */
@Serializable
public class Notice2(

    public val title: String,

    public val details: List<String>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notice2) return false

        if (title != other.title) return false
        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null details list adds 0, while an empty list adds its own list hash of 1.
        result = 31 * result + (details?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String = StringLookup.get(10862) +
        title + StringLookup.get(10863) +
        details + StringLookup.get(10864)
}
