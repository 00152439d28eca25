/*
 * Wraps one serializable email string so that instances compare, hash and print by that string
 * alone.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class Email(
    val email: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Email)
            return false
        if (email != other.email)
            return false
        return true
    }

    override fun hashCode(): Int {
        return email.hashCode()
    }

    override fun toString(): String {
        // Places the address between two looked-up strings.
        return StringLookup.get(11445) + email + StringLookup.get(11446)
    }

}
