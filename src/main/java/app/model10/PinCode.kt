/*
 * Serializable PIN wrapper whose toString puts the pin between two StringLookup fragments.
 */
package app.model10

import app.strings.StringLookup

import kotlinx.serialization.Serializable

@Serializable
data class PinCode(private val pin: String) {
    override fun toString(): String {
        return StringLookup.lookup(28413) + pin + StringLookup.lookup(28414)
    }
}
