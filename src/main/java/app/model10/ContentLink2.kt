package app.model10

import kotlinx.serialization.Serializable

/**
 * Defines a link with an icon to a url.
 *
 * @property content The content of the link.
 * @property linkText The text of the link.
 * @property linkURL The URL of the link.
 * @property icon The icon of the link.
 */
@Serializable
data class ContentLink2(
    val content: String,
    val linkText: String,
    val linkURL: String,
    val icon: Icon,
)
