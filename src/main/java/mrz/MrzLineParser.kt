/*
 * Slices a line into MrzNames; its second field is the text that its third field, a check digit,
 * must verify.
 */
package mrz

import app.sdk.documents.CodeBuilder

internal class MrzLineParser(
    private val line: String,
) : MrzParser {
    override fun parse(): MrzNames {
        // The line needs at least 30 characters, or substring throws
        // StringIndexOutOfBoundsException.
        val primary = CheckDigits.cleanNumeric(line.substring(6..15))
        val lineWindow = line.substring(16..28)
        val check = CheckDigits.normalizeNumericField(lineWindow)
        return MrzNames(
            first = primary,
            second = CodeBuilder.decode(line) + primary + check,
            third = CheckDigits.cleanNumeric(line.substring(29..29)),
        )
    }
}
