/*
 * Serializable wrapper that holds a list of PartyActions entries.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class GroupedCddActions(val cddActionsGroupedByParty: List<PartyActions>)
