/*
 * Exposes a list of ConsentRecord values as a serializable value whose equality and hash come only
 * from that list.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
public class ConsentList(
    public val consents: List<ConsentRecord>,
) {
    override fun toString(): String {
        val consentList = consents
        // The list's own string form is wrapped in two strings fetched from StringLookup by id.
        return StringLookup.get(24683) + consentList + StringLookup.get(24684) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsentList) return false
        val that: ConsentList = other
        if (consents != that.consents) return false
        return true
    }

    override fun hashCode(): Int {
        return consents.hashCode()
    }
}
