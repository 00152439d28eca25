/*
 * Serializable record of one person with a selection flag.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Person(
    val personId: String,
    val fullName: String,
    val birthDate: String,
    val selected: Boolean
)
