/*
 * Pairs an integer index with a nullable label, giving value equality and hashing over both fields
 * and a text form built from decoded strings around them.
 */
package app.ui4

import app.strings.StringLookup

class IntLabelPair(
    val index: Int,
    val label: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntLabelPair) return false

        if (index != other.index) return false
        if (label != other.label) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index
        // A null label hashes as 0.
        result = 31 * result + (label?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringLookup.decode(56200) + index + StringLookup.decode(56201) + label + StringLookup.decode(56202)
    }
}
