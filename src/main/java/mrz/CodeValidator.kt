/*
 * Checks a block of text line by line by overriding MrzValidator2's hooks. It runs a pattern test
 * after one substitution, requires lines of equal and allowed length, and tests the line count.
 */
package mrz

import app.strings.bk_2

public class CodeValidator(private val text: String) : MrzValidator2(text) {

    override fun getLine(): String = text

    override fun matchesPattern(input: String): Boolean {
        var line = input
        line = line.replace(bk_2.a(35276), bk_2.a(35277), false)
        // Regex.matches succeeds only when the whole string fits the pattern, not just part of it.
        return Regex(bk_2.a(35278)).matches(line)
    }

    override fun hasExpectedLength(input: String): Boolean {
        val lines = input.splitLines()
        if (lines.isNotEmpty()) for (line in lines) {
            if (line.length != lines.first().length) return false
        }
        // Every line must be 30, 36 or 44 characters long
        if (lines.isNotEmpty()) {
            for (line in lines) {
                val length = line.length
                if (!(length == 30 || length == 36 || length == 44)) return false
            }
            return true
        }
        // An empty list of lines passes both length checks.
        return true
    }

    override fun hasSingleLine(segment: String): Boolean {
        if (segment.length != 0) {
            val size = segment.splitLines().size
            // Returns true only for two or three lines. For example, 3 lines gives 2 <= 3 < 4, so
            // it is true. An empty segment is rejected before splitting.
            return 2 <= size && size < 4
        }
        return false
    }

    private companion object
}
