/*
 * Serializable holder that carries a list of eligible child parties.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ChildrenWrapper(
    val eligibleChildren: List<Party>,
)
