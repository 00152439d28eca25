/*
 * Supplies the three checks that MrzValidator2.isValid chains. The text must be non-empty and
 * split into exactly one part, be exactly 30 characters long, match a fixed pattern, and decode to
 * text starting with a looked-up prefix, ignoring case.
 */
package mrz

import app.sdk.documents.CodeBuilder
import app.strings.StringLookup

internal class IdCardMrz(
    private val line2: String,
) : MrzValidator2(
    line = line2,
) {
    override fun getLine(): String = line2

    override fun hasSingleLine(line: String): Boolean =
        line.isNotEmpty() && splitLines(line).size == 1

    override fun hasExpectedLength(line: String): Boolean = line.length == 30

    override fun matchesPattern(line: String): Boolean =
        LINE_PATTERN.matches(line) &&
            line.length >= 6 &&
            CodeBuilder
                .decode(line)
                .startsWith(StringLookup.get(35428), ignoreCase = true)

    companion object {
        private val LINE_PATTERN = Regex(StringLookup.get(35426))
    }
}
