package app.model10

import kotlinx.serialization.Serializable

/**
 * A page of fund plans.
 */
@Serializable
data class ItemPage(val items: List<Plan>)
