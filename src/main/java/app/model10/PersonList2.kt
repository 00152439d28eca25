/*
 * Serializable wrapper around a list of Section values, with equality and hash based only on that
 * list.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class PersonList2(val persons : List<Section>) {
    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is PersonList2 -> false
            else -> this.persons == other.persons
        }

    override fun hashCode(): Int = persons.hashCode()

    /**
     * The list's own string form is placed between two strings fetched from StringLookup.
     */
    override fun toString(): String = StringLookup.lookup(30834) + persons + StringLookup.lookup(30835)
}
