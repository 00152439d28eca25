/*
 * Serializable value that holds a single contact id string.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ContactRef(
    val contactId: String
)
