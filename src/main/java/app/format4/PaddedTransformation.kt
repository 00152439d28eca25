/*
 * Pads the input to 12 characters with underscores, splits it into groups of 3, 4 and 5, and joins
 * them with looked-up separator, prefix and postfix strings; TailOffsetMapping translates cursor
 * positions.
 */
package app.format4

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.strings.StringLookup

class PaddedTransformation : TransformationProvider {

    override fun create(): VisualTransformation = VisualTransformation { text ->
        val padded = text.toString().padEnd(12, '_')
        val formatted = joinGroups(padded)

        TransformedText(
            AnnotatedString(formatted),
            TailOffsetMapping(text)
        )
    }

    /**
     * The three joinToString arguments are separator, prefix and postfix, in that order.
     */
    private fun joinGroups(str: String): String = listOfNotNull(
        sliceRange(str, IntRange(0, 3)),
        sliceRange(str, IntRange(3, 7)),
        sliceRange(str, IntRange(7, 12)),
    ).joinToString(StringLookup.lookup(42414),
        StringLookup.lookup(42415),
        StringLookup.lookup(42416))

    /**
     * take(last) then drop(first) keeps indices first until last, so IntRange(3, 7) yields four
     * characters and anything past index 11 is never shown.
     */
    private fun sliceRange(str: String, range: IntRange): String? =
        str.take(range.last).drop(range.first).ifEmpty { null }
}
