/*
 * Serializable email wrapper whose toString puts the email between two StringLookup fragments.
 */
package app.model10

import app.strings.StringLookup

import kotlinx.serialization.Serializable

@Serializable
data class EmailAddress(private val email: String) {
    override fun toString(): String {
        return StringLookup.lookup(28318) + email + StringLookup.lookup(28319)
    }
}
