/*
 * Checks one line supplied by a subclass: isValid reads it through getLine and needs all three
 * abstract checks to pass, while a helper splits text into non-empty lines with a replacement
 * applied.
 */
package mrz

import app.strings.StringLookup

abstract class MrzValidator2(
    private val line: String,
) {
    open val isValid: Boolean
        get() {
            val value = getLine()
            // The && chain stops at the first failing check, so matchesPattern only runs on values
            // that passed the single-line and length checks.
            return hasSingleLine(value) && hasExpectedLength(value) && matchesPattern(value)
        }

    abstract fun getLine(): String

    abstract fun hasSingleLine(line: String): Boolean

    abstract fun hasExpectedLength(line: String): Boolean

    abstract fun matchesPattern(line: String): Boolean

    // Each non-empty line is returned with the replacement applied.
    protected fun splitLines(value: String): List<String> =
        value
            .split(StringLookup.get(35566))
            .filter { it.isNotEmpty() }
            .map { it.replace(StringLookup.get(35567), StringLookup.get(35568)) }

    /** The same as [splitLines], called on the text. */
    @JvmName("splitLinesOf")
    protected fun String.splitLines(): List<String> = splitLines(this)
}
