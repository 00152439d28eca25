/*
 * Serializable pair of private strings, a coded name and a full name, compared and hashed by both;
 * toString wraps them in text from StringLookup.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class CodedName
(
 private val codedName: String,
 private val fullName: String)
{
    override fun toString(): String
    {
        return StringLookup.get(50434)+codedName+StringLookup.get(50435)+fullName+StringLookup.get(50436)
    }

    override fun hashCode(): Int
    {
        var ret = 0
        // Computes 31 times the codedName hash plus the fullName hash, so field order matters.
        ret = 31 * ret + codedName.hashCode()
        ret = 31 * ret + fullName.hashCode()
        return ret
    }

    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (other !is CodedName) return false

        if (codedName != other.codedName) return false
        if (fullName != other.fullName) return false

        return true
    }
}
