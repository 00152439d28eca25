/*
 * Serializable postal address made of a contextual type code and ordered address lines.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class PostalAddress2(
    @Contextual
    private val addressType: TextCode,
    private val addressLines: List<String>
)
