/*
 * Serializable record holding one agreement flag; toString wraps it between two looked-up strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class Agreement(val agreement: Boolean) {
    override fun toString() = StringLookup.lookup(52889) + "$agreement" + StringLookup.lookup(52890)
}
