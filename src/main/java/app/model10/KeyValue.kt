/*
 * Serializable record pairing a string key with an integer value.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class KeyValue(
    val key: String,
    val value: Int
)
