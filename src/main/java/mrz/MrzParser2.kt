/*
 * Finds the field in one line whose check digit verifies and exposes it as primaryResult, computed
 * lazily once. The fallback reads nameRange and the digit just after it, and it is used directly
 * if it verifies. Otherwise each candidate range is appended to the fallback text and its digit,
 * and the first candidate whose following digit verifies is used. If none verifies, the fallback
 * is returned unverified. Subclasses supply nameRange and fieldRanges; every range and the index
 * after it must lie inside the line, or substring and indexing throw.
 */
package mrz

import app.strings.StringLookup

abstract class MrzParser2(
    private val line: String,
    private val allowFiller: Boolean,
    private val calculator: CheckDigitCalculator = CheckDigitCalculator(),
) {
    val primaryResult: Gender by lazy {
        searchCandidates() ?: fallbackResult
    }

    abstract val fieldRanges: List<IntRange>

    abstract val nameRange: IntRange

    private val fallbackResult: Gender by lazy {
        val checkRange = nameRange
        val raw = readField(checkRange)
        buildResult(raw = raw, checkIndex = checkRange.last + 1)
    }

    // When the fallback check digit is a filler, the widest field is cut short at its first filler.
    private val candidateRanges: List<IntRange> by lazy {
        // Sorted by descending last index, so the range that reaches furthest comes first.
        val ranges = fieldRanges.sortedWith(MrzRangeComparator())
        val terminated = isTerminated()
        ranges.takeIf { terminated }?.firstOrNull()?.let { range ->
            val totalCheckStart = range.first
            // Reads up to range.last + 3, so the line must extend that far.
            val window = line.substring(totalCheckStart, range.last + 4)
            val fillerIndex = window.indexOf('<')
            // A filler at offset 0, or no filler at all, leaves the sorted list unchanged.
            if (fillerIndex != -1 && fillerIndex != 0) {
                // Example: with the range starting at 10 and the first filler at offset 5, index
                // 15, this gives 10..12. searchCandidates widens it to 10..13, so the check digit
                // is read at 14, just before the filler.
                listOf(totalCheckStart until (totalCheckStart + fillerIndex - 2))
            } else {
                null
            }
        } ?: ranges
    }

    private fun searchCandidates(): Gender? {
        val base = fallbackResult
        // When the fallback already verifies, no candidate field is read.
        if (calculator.verify(base.raw, base.expectedDigit)) {
            return base
        }
        return candidateRanges.firstNotNullOfOrNull { range ->
            val inclusiveRange = if (isTerminated()) range.first..(range.last + 1) else range
            buildCandidate(base, inclusiveRange)
        }
    }

    private fun buildCandidate(
        base: Gender,
        range: IntRange,
    ): Gender? {
        // The candidate checksum covers the fallback text, its check digit and the candidate field
        // together.
        val merged = base.raw + base.expectedDigit + readField(range)
        val checkIndex = range.last + 1
        val digit = checkDigitAt(checkIndex)
        return if (calculator.verify(merged, digit)) buildResult(merged, checkIndex) else null
    }

    private fun checkDigitAt(checkIndex: Int): String =
        CheckDigits.normalizeCheckDigit(line[checkIndex].toString())

    private fun normalizeFiller(value: String): String =
        value.replace(StringLookup.get(35299), StringLookup.get(35300))

    private fun readField(range: IntRange): String {
        val raw = CheckDigits.normalizeField(line.substring(range))
        // Without allowFiller, filler is stripped before the text feeds the checksum.
        return if (allowFiller) raw else CheckDigits.stripFiller(raw)
    }

    private fun buildResult(
        raw: String,
        checkIndex: Int,
    ): Gender =
        Gender(
            raw = raw,
            filled = normalizeFiller(raw),
            expectedDigit = checkDigitAt(checkIndex),
            checkIndex = checkIndex,
        )

    /**
     * This depends on fallbackResult, so calling it forces the fallback to be built.
     */
    private fun isTerminated(): Boolean =
        fallbackResult.expectedDigit == StringLookup.get(35301)

    private class MrzRangeComparator : Comparator<IntRange> {
        override fun compare(
            left: IntRange,
            right: IntRange,
        ): Int = compareValues(right.last, left.last)
    }
}
