/*
 * Holds two nullable strings as a data class whose text form places both between looked-up fixed
 * parts.
 */
package app.pair

import app.strings.StringLookup

/**
 * Simple pair of two strings.
 */
data class StringPair(
    val first: String?,
    val second: String?
) {
    /**
     * Concatenation renders a null first or second as the literal text "null".
     */
    override fun toString(): String =
        StringLookup.get(5244) +
            first +
            StringLookup.get(5245) +
            second +
            StringLookup.get(5246)
}
