/*
 * Holds an error decoded from serialized data, with a required message and an optional title,
 * code, URI and field id. Equality and hashing are value-based, and the text form mixes looked-up
 * fragments with the fields.
 */
package app.model10

import app.strings.StringLookup
import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class ApiError(
    val message: String,
    val title: String? = null,
    @Contextual val code: ErrorCode? = null,
    @Contextual val url: URI? = null,
    val fieldID: String? = null,
) {
    /**
     * Two errors are equal only when all five fields match, with nulls in the same places.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false

        if (message != other.message) return false
        if (title != other.title) return false
        if (code != other.code) return false
        if (url != other.url) return false
        if (fieldID != other.fieldID) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (fieldID?.hashCode() ?: 0)
        return result
    }

    /**
     * String templates render null fields as the word null.
     */
    override fun toString(): String {
        return "${StringLookup.get(28474)}$message${StringLookup.get(28475)}$title${StringLookup.get(28476)}$code${StringLookup.get(28477)}$url${StringLookup.get(28478)}$fieldID${StringLookup.get(28479)}"
    }
}
