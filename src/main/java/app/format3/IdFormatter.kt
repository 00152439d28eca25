/*
 * Cleans text with a looked-up regex and pads it with underscores to at least 12 characters. It
 * then cuts the first 12 characters into three slices and joins them with looked-up separator,
 * prefix and postfix strings.
 */
package app.format3

import app.strings.StringLookup

object IdFormatter {
    private fun normalizeRegex(text: String) =
        text.replace(StringLookup.get(48284).toRegex(), StringLookup.get(48285))
    fun formatGroupedId(text: String): String {
        // padEnd never shortens, so characters past the twelfth fall outside every slice.
        val padded = normalizeRegex(text).padEnd(12, '_')
        return joinParts(padded, StringLookup.get(48289))
    }
    // splits into groups of three, four and five characters
    private fun joinParts(text: String, postfix: String): String =
        listOfNotNull(
            substringOrNull(text, 0..3), substringOrNull(text, 3..7), substringOrNull(text, 7..12)
        ).joinToString(StringLookup.get(48286), StringLookup.get(48287), postfix)
    /**
     * take then drop keeps indices from first up to but not including last. For example, 3..7 on
     * "abcdefghijkl" gives "defg". An empty slice becomes null and listOfNotNull drops it.
     */
    private fun substringOrNull(text: String, range: IntRange): String? =
        text
            .take(range.last)
            .drop(range.first)
            .ifEmpty { null }
}
