/*
 * Serializable value pairing a label and text with an optional link text and link.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class LabeledLink
(
    val label         : String,
    val text          : String,
    val linkText      : String? = null,
    val link          : String? = null
)
{
    // Null link fields are concatenated into the text as the word null.
    override fun toString() = StringLookup.get(6770) + label + StringLookup.get(6771) + text + StringLookup.get(6772) + linkText + StringLookup.get(6773) + link + StringLookup.get(6774)
}
