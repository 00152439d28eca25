/*
 * An Android InputFilter that replaces each regex match in entered text with a looked-up
 * replacement string. It reports no change when nothing matched. The companion builds a plain and
 * an alternate regex from each of three looked-up base patterns.
 */
package input.filter

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import app.strings.StringLookup

class RegexReplaceFilter(
    private val replacementRegex: Regex
) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A null source yields the replacement string itself, not null.
        var replaced: CharSequence = source
            ?.let {
                replacementRegex.replace(
                    input = it,
                    replacement = StringLookup.get(43398)
                )
            }
            ?: StringLookup.get(43398)

        // Returning null tells Android to keep the source as typed; comparing as strings ignores
        // spans.
        return if (replaced == source?.toString()) null
        else {
            // Regex.replace returns a plain String, so styled input is rewrapped to stay Spanned,
            // though the original spans are not carried over.
            if (source is Spanned) {
                replaced = SpannableString(replaced)
        }
        return replaced
        }
    }

    companion object {
        // Каждый базовый паттерн оборачивается двумя способами
        val alternatePatternFirst = buildAlternateRegex(StringLookup.get(43394))
        val patternFirst = buildRegex(StringLookup.get(43394))

        val alternatePatternSecond = buildAlternateRegex(StringLookup.get(43395))
        /** The plain form of the second pattern, which app.search.ui.InputFilterFactory filters with. */
        val patternSecond = buildRegex(StringLookup.get(43395))

        val alternatePatternThird = buildAlternateRegex(StringLookup.get(43396))
        /** The plain form of the third (number-only fields') pattern, which app.input.AmountFilters filters with. */
        val patternThird = buildRegex(StringLookup.get(43396))

        /**
         * The two builders differ only in the lookup keys of the text wrapped around the pattern.
         */
        private fun buildRegex(pattern: String) =
            Regex(StringLookup.get(17601) + pattern + StringLookup.get(17602))

        private fun buildAlternateRegex(pattern: String) =
            Regex(StringLookup.get(17603) + pattern + StringLookup.get(17604))
    }
}
