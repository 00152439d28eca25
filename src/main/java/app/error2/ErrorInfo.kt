/*
 * Holds one user-facing error: a required message with an optional title, details, dismissal flag,
 * type and link, compared and hashed by all six constructor values.
 */
package app.error2

import app.strings.bk_2
import java.net.URI
import model3.ErrorEvent

class ErrorInfo(val title: String? = null, val message: String, val details: String? = null, val dismissible: Boolean = false, val type: ErrorEvent? = null, val link: URI? = null) {

    /** Whether the user may dismiss the error, under the name that error screens read. */
    val isDismissible: Boolean
        get() = dismissible

    /**
     * When details is non-null, the message is followed by the details placed between two fixed
     * strings, so even an empty details string adds them; null details give the bare message.
     */
    val fullMessage: String
        get() = if (details != null) message + bk_2.a(17344) + details + bk_2.a(17345) else message

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorInfo) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (details != other.details) return false
        if (dismissible != other.dismissible) return false
        if (type != other.type) return false
        if (link != other.link) return false

        return true
    }

    /**
     * Folds the same six fields as equals, in the same order, with the usual multiplier of 31 and
     * 0 for null fields, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + message.hashCode()
        result = 31 * result + (details?.hashCode() ?: 0)
        result = 31 * result + dismissible.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    /**
     * Each field is joined between fixed strings, and null fields print as "null".
     */
    override fun toString(): String {
        return bk_2.a(17346) + title + bk_2.a(17347) + message + bk_2.a(17348) + details + bk_2.a(17349) + dismissible + bk_2.a(17350) + type + bk_2.a(17351) + link + bk_2.a(17352)
    }
}
