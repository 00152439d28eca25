/*
 * A kotlinx-serializable postal address: a name plus ordered address lines.
 */
package app.approval

import kotlinx.serialization.Serializable

@Serializable
data class PostalAddress(
    val name: String,
    val addressLines: List<String>
)
