/*
 * Formats raw phone input for display by inserting looked-up separator strings into a copy, while
 * PhoneOffsetMapping translates cursor positions.
 */
package app.format4

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.strings.StringLookup

class PhoneMaskTransformation : TransformationProvider {

    override fun create(): VisualTransformation = VisualTransformation { text ->
        val raw = text.toString()
        val output = format(raw)
        TransformedText(
            text = AnnotatedString(output),
            offsetMapping = PhoneOffsetMapping(text)
        )
    }

    fun format(raw: String): String {
        val result = StringBuilder(raw)
        // Empty input returns before any lookup is made.
        if (result.isEmpty()) return raw

        val dash = StringLookup.lookup(42119)

        // Each length check and insert index refers to the builder after earlier inserts, so later
        // separators count the ones already added.
        if (result.length > 2) result.insert(2, dash)
        if (result.length > 5) result.insert(5, dash)
        if (result.length > 8) result.insert(8, StringLookup.lookup(42120))
        if (result.length > 12) result.insert(12, dash)

        return result.toString()
    }
}
