/*
 * Serializable wrapper holding a list of Person values under persons.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class PersonList(
    val persons : List<Person>
)
