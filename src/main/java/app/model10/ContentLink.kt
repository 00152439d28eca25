/*
 * Serializable record pairing content text with a link's text and URL.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ContentLink(val content: String, val linkText: String, val linkURL: String)
