/*
 * Serializable message with required text; title and moreInfo default to null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Notice(
    val text: String,
    val title: String? = null,
    val moreInfo: String? = null,
)
