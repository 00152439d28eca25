/*
 * Wraps a single ContactNumbers value under the fisDetails key for serialization.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class FisDetailsWrapper(
    val fisDetails: ContactNumbers
)
