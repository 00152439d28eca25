/*
 * Android InputFilter that rewrites typed or pasted text for a decimal number field so it uses one
 * chosen separator. filter does nothing while enabledProvider returns false. Otherwise it
 * normalizes the incoming text and builds the text that would remain once the replaced range is
 * cut out. It then sends single characters to fixSingleCharacter and longer input to
 * fixDecimalPart. Both helpers compare the caret position with minIntegerDigits and
 * maxDecimalDigits and substitute a looked-up string when the insertion does not fit.
 */
package input.filter

import android.text.InputFilter
import android.text.Spanned
import app.strings.StringLookup

/**
 * InputFilter, делающий корректный ввод числа с разделителями десятичной запятой и точкой.
 *
 * Фильтрация выполняется только пока [enabledProvider] возвращает true.
 */
class DecimalInputFilter(
    private val separator: Char,
    private val minIntegerDigits: Int = 9,
    private val maxDecimalDigits: Int = 2,
    private val enabledProvider: () -> Boolean
) : InputFilter {

    /**
     * The other of ',' and '.'; any separator other than ',' maps to ','. For example, separator
     * '.' gives ','.
     */
    private val oppositeSeparator = invertSeparator(separator)

    /**
     * A new Regex is compiled on every call; the result is the first match, or null.
     */
    private fun findMatch(source: String): MatchResult? = Regex(
        StringLookup.get(43481)
    ).find(source)

    /**
     * True when exactly three characters follow the caret, e.g. dest "1234" with caret 1.
     */
    private fun isThreeDigitsAfter(
        dest: String,
        currentCaretPosition: Int,
    ) = dest.length - currentCaretPosition == 3


    private fun fixDecimalPart(
        source: String,
        dest: String,
        currentCaretPosition: Int
    ): String {
        var fixedSource = source
        // A dest that already holds a separator only filters pasted text inserted at or before
        // that separator.
        if (dest.contains(separator)) {
            // Вставка справа от разделителя остаётся без изменений
            if (currentCaretPosition <= dest.indexOf(separator)) {
                fixedSource = removeExtraSeparators(fixedSource)
            }
        } else {
            // Without a separator in dest, invalid characters are stripped first. The tail after
            // the match then picks the branch: with the default maxDecimalDigits 2, a
            // three-character tail goes to removeExtraSeparators.
            fixedSource = stripInvalidChars(fixedSource)
            findMatch(fixedSource)?.let { matchResult ->
                val afterMatch = fixedSource.substring(
                    startIndex = matchResult.range.last + 1,
                    endIndex = fixedSource.length
                )
                fixedSource = if (
                    afterMatch.length == 3 &&
                    maxDecimalDigits < 3
                ) {
                    removeExtraSeparators(fixedSource)
                } else {
                    replaceOppositeSeparator(fixedSource)
                }
            }
        }

        // Runs after either branch. With defaults, dest "123456789", caret 9 and paste "12" give 9
        // >= 9, so the paste is replaced; a paste starting with the separator is kept.
        if (isWithinLimits(dest, currentCaretPosition) &&
            !startsWithSeparator(fixedSource)
        ) fixedSource = StringLookup.get(43483)

        return fixedSource
    }

    private fun fixSingleCharacter(
        source: String,
        dest: String,
        currentCaretPosition: Int
    ): String {
        // Converting first lets ',' typed into a '.' field be checked as the separator.
        var fixedSource = replaceOppositeSeparator(source)
        when (fixedSource) {
            separator.toString() -> {
                // A separator is refused when dest already has one or exactly three characters
                // follow the caret.
                if (dest.contains(separator) ||
                    isThreeDigitsAfter(dest, currentCaretPosition)
                ) fixedSource = StringLookup.get(43484)
            }

            else -> {
                // Any other character is refused once the part holding the caret is long enough.
                if (isLengthSufficient(dest, currentCaretPosition)) {
                    fixedSource = StringLookup.get(43484)
                }
            }
        }

        return fixedSource
    }

    fun invertSeparator(charSequence: Char) =
        charSequence.run {
            if (this == ',') '.' else ','
        }


    fun startsWithSeparator(source: String) =
        source.getOrNull(0)?.toString() ==
                separator.toString()

    fun isWithinLimits(dest: String, currentCaretPosition: Int) =
        if (dest.contains(separator)) {
            val indexOfSeparator = dest.indexOf(separator)
            if (currentCaretPosition > indexOfSeparator) {
                // Counts only the digits between the separator and the caret. For dest "12.3" with
                // caret 4, (4 - 2) - 1 = 1, which is below 2, so the result is false.
                val decimalPartDigitsCount =
                    (currentCaretPosition - indexOfSeparator) - 1
                decimalPartDigitsCount >= maxDecimalDigits
            } else {
                currentCaretPosition >= minIntegerDigits
            }
        } else currentCaretPosition >= minIntegerDigits


    fun isLengthSufficient(
        dest: String,
        currentCaretPosition: Int,
    ) =
        if (dest.contains(separator)) {
            val indexOfSeparator = dest.indexOf(separator)
            if (currentCaretPosition > indexOfSeparator) {
                // Unlike isWithinLimits, this measures the whole part. For dest "12.34" with caret
                // 3, the decimal part "34" has length 2 >= 2, so the result is true.
                dest.substringAfter(separator)
                    .length >= maxDecimalDigits
            } else dest.substringBefore(separator)
                .length >= minIntegerDigits
        } else dest.length >= minIntegerDigits


    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A null result from an InputFilter accepts the source unchanged.
        if (!enabledProvider()) return null

        val fallbackText = StringLookup.get(43488)
        if (source.isNullOrEmpty()) return fallbackText
        var fixedSource = normalizeSeparators(source.toString())
        // dest with the span dstart until dend removed, so a replaced selection is not counted
        // against the limits.
        val oldDest =
            dest?.toString()
                ?.removeRange(
                    startIndex = dstart,
                    endIndex = dend
                )?.toString() ?: fallbackText

        val currentCaretPosition = dstart

        fixedSource = if (fixedSource.length == 1) {
            fixSingleCharacter(fixedSource, oldDest, currentCaretPosition)
        } else {
            fixDecimalPart(fixedSource, oldDest, currentCaretPosition)
        }

        // Returning null when nothing changed keeps the source text as the framework passed it.
        return if (fixedSource != source.toString()) {
            fixedSource
        } else null
    }

    fun stripInvalidChars(
        source: String,
    ) = source.replace(
        Regex(StringLookup.get(43490)), StringLookup.get(43491)
    )

    fun normalizeSeparators(source: String) = source.replace(
        Regex(StringLookup.get(43493)), StringLookup.get(43494)
    )

    fun removeExtraSeparators(source: String) =
        source.replace(
            Regex(StringLookup.get(43496)), StringLookup.get(43497)
        )

    fun replaceOppositeSeparator(source: String) =
        source.replace(oppositeSeparator, separator)
}
