/*
 * Wraps a list of document references in a serializable class whose equality and hash depend only
 * on that list, so two instances holding equal lists compare equal.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class DocumentList(
    val documents: List<DocumentReference>,
) {
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is DocumentList -> return false
        }
        return when {
            this.documents != other.documents -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return this.documents.hashCode()
    }

    override fun toString(): String {
        // The list's own toString sits between two looked-up strings.
        return StringLookup.get(40350) + this.documents + StringLookup.get(40351)
    }
}
