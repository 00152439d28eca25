/*
 * Adds new text, trimmed, after current with a looked-up string between them; current is not
 * trimmed.
 */
package app.format3

import app.strings.StringLookup

object TextJoiner {
    fun appendTrimmed(
        current: String,
        new: String
    ): String = current + StringLookup.get(48443) + new.trim()
}
