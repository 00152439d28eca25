/*
 * Encodes a string in the 45-character upper-case alphanumeric mode, where each character maps to
 * a value below 45 and characters are written in pairs.
 */
package qr.encoder

import app.strings.StringLookup
import qr.mode.Mode

class AlphanumericSegment(data: String) : Segment(Mode.UPPER_ALPHA_NUM, data) {
    /**
     * Digits map to 0-9, A-Z to 10-35 and the nine listed symbols to 36-44, so 'C' gives 12;
     * lowercase letters and any other character throw.
     */
    private fun getAlphanumericValue(c: Char): Int {
        return if (c in '0'..'9') {
            c.code - '0'.code
        } else if (c in 'A'..'Z') {
            c.code - 'A'.code + 10
        } else {
            when (c) {
                ' ' -> 36
                '$' -> 37
                '%' -> 38
                '*' -> 39
                '+' -> 40
                '-' -> 41
                '.' -> 42
                '/' -> 43
                ':' -> 44
                else -> throw java.lang.IllegalArgumentException(StringLookup.lookup( 45600 ) + c)
            }
        }
    }

    /**
     * Counts characters, not encoded bits.
     */
    override val length: Int
        get() = data.length

    // Character pairs are packed into 11 bits, a trailing single character into 6
    override fun writeTo(buffer: BitBuffer) {
        val length = data.length
        var i = 0
        while (i + 1 < length) {
            val a = getAlphanumericValue(data[i])
            val b = getAlphanumericValue(data[i + 1])
            // Base-45 pair, e.g. "AC" gives 10*45+12=462; the largest pair, 44*45+44=2024, still
            // fits in 11 bits.
            buffer.appendBits(a * 45 + b, 11)
            i += 2
        }
        if (i < length) {
            val a = getAlphanumericValue(data[i])
            buffer.appendBits(a, 6)
        }
    }
}
