/*
 * Serializable value holding a name and an iban string, compared field by field.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class BankAccount2(
    val name: String,
    val iban: String
)
