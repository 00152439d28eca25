/*
 * Wraps a list of topic subscriptions, which is required when decoding.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionsData(
    val subscriptions: List<TopicSubscription>
)
