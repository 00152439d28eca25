/*
 * Maps cursor offsets between raw input and the padded, grouped display, shifting each group by a
 * fixed amount forward and clamping to the input length going back.
 */
package app.format4

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

class TailOffsetMapping(
    private val originalText: AnnotatedString
) : OffsetMapping {

    /**
     * Original 0 becomes 3 and original 12 becomes 17, and anything above 12 lands at 20.
     */
    override fun originalToTransformed(offset: Int): Int {
        return when {
            offset < 4 -> offset + 3
            offset in 4..7 -> offset + 4
            offset in 8..12 -> offset + 5
            else -> 20
        }
    }

    override fun transformedToOriginal(offset: Int): Int {
        // Empty input always maps back to 0.
        if (originalText.isEmpty()) return 0
        return when {
            offset < 4 -> 0
            offset in 4..6 -> clampedOffset(offset, originalText, 3)
            // With input "abc", transformed 8 gives 8 - 4 = 4, which is clamped to 3.
            offset in 7..11 -> clampedOffset(offset, originalText, 4)
            offset in 12..16 -> clampedOffset(offset, originalText, 5)
            else -> originalText.length.coerceAtMost(12)
        }
    }

    private fun clampedOffset(offset: Int, text: AnnotatedString, base: Int): Int = (offset - base).coerceAtMost(text.length)

}
