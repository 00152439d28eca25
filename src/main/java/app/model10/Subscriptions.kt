/*
 * Wraps a list of Subscription entries under one subscriptions key for serialization.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Subscriptions(
    val subscriptions: List<Subscription>
)
