/*
 * Serializable topic with a subscription flag; description defaults to null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class TopicSubscription(
    val code: String,
    val title: String,
    val subscribed: Boolean,
    val description: String? = null,
)
