/*
 * Serializable holder for a list of requirement strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class RequirementList(
    val requirements: List<String>
) {
    override fun toString(): String {
        // The list prints in its standard bracketed form between two looked-up texts.
        return StringLookup.get(11515) + requirements + StringLookup.get(11516)
    }
}
