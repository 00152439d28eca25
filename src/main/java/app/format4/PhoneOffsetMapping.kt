/*
 * Maps cursor offsets between raw phone input and its masked display in fixed steps, adding one
 * position per separator passed and removing them going back.
 */
package app.format4

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

class PhoneOffsetMapping(
    @Suppress("unused") private val text: AnnotatedString
) : OffsetMapping {

    /**
     * Original 5 falls in 5..6 and becomes 7, while offsets 0 to 2 and negatives stay unchanged.
     */
    override fun originalToTransformed(offset: Int): Int {
        return when {
            offset in 3..4 -> offset + 1
            offset in 5..6 -> offset + 2
            offset in 7..9 -> offset + 3
            offset >= 10 -> offset + 4
            else -> offset
        }
    }

    /**
     * Transformed 7 falls in 6..8 and returns to 5, undoing the forward step.
     */
    override fun transformedToOriginal(offset: Int): Int {
        return when {
            offset in 3..5 -> offset - 1
            offset in 6..8 -> offset - 2
            offset in 9..12 -> offset - 3
            offset >= 13 -> offset - 4
            else -> offset
        }
    }
}
