/*
 * Serializable savings goal where icon needs a contextual serializer and a missing targetAmount
 * decodes as null.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SavingsGoal(
    @Contextual val icon: LinkType,
    val name: String,
    val targetAmount: Money? = null
)
