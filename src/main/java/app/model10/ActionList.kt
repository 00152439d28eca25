/*
 * Serializable wrapper holding a list of ActionTypes under actions.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ActionList(
    val actions: List<ActionTypes>
)
