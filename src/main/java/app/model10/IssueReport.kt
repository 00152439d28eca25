/*
 * Serializable record carrying detected issues as one string; toString wraps it between looked-up
 * strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class IssueReport(val detectedIssues: String) {
    override fun toString() = StringLookup.lookup(55011) + "$detectedIssues" + StringLookup.lookup(55012)
}
