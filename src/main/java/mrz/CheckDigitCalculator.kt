/*
 * Computes a check digit from a text field and compares it with a supplied digit. Each character's
 * value is multiplied by the repeating weights 7, 3 and 1, the products are summed, and the last
 * decimal digit of the sum is compared as a string.
 */
package mrz

import app.strings.StringLookup

class CheckDigitCalculator {
    /**
     * A character outside digits, A-Z and '<' throws IllegalArgumentException instead of returning
     * false.
     */
    fun verify(raw: String, filled: String): Boolean =
        filled == computeCheckDigit(raw)

    private fun computeCheckDigit(raw: String): String {
        var total = 0
        for ((index, char) in raw.withIndex()) {
            // Example: "AB" gives 10*7 + 11*3 = 103, so the digit is "3".
            total += charValue(char) * WEIGHTS[index % WEIGHTS.size]
        }
        return (total % 10).toString()
    }

    // Filler counts as 0, digits as their value, letters A-Z as 10-35.
    private fun charValue(ch: Char): Int =
        when (ch) {
            in '0'..'9' -> ch - '0'
            in 'A'..'Z' -> ch - 'A' + 10
            '<' -> 0
            else -> throw IllegalArgumentException(StringLookup.get(35644) + ch)
        }

    private companion object {
        val WEIGHTS = intArrayOf(7, 3, 1)
    }
}
