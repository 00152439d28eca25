/*
 * Accepts strings of 8 or 9 characters whose weighted digit sum divides by 11. It checks length,
 * prefixes 8-character input, rejects excluded codes, then sums, so the list is matched against
 * prefixed codes.
 */
package app.validation

import app.strings.StringLookup

/**
 * Modulo-11 validation of 8- or 9-digit numbers.
 *
 * 8-digit inputs get a prefix before the check. Codes from the excluded list are rejected.
 */
object ModElevenValidator : Rule {

    /**
     * The last weight is -1, so the ninth digit is subtracted: 123456789 gives 156 - 9 = 147,
     * remainder 4, invalid.
     */
    private val WEIGHTS = listOf(9, 8, 7, 6, 5, 4, 3, 2, -1)
    private val EXCLUDED_CODES = listOf(
        StringLookup.str(45661), StringLookup.str(45662), StringLookup.str(45663),
        StringLookup.str(45664), StringLookup.str(45665), StringLookup.str(45666),
        StringLookup.str(45667), StringLookup.str(45668), StringLookup.str(45659),
        StringLookup.str(45660),
    )

    override val error: AmountErrorCode = AmountErrorCode.WRONG_FORMAT

    private fun String.prependCheckPrefix(): String =
        if (length == 8) StringLookup.str(45669) + this else this

    override fun isValid(s: String?): Boolean {
        if (s == null || s.length < 8 || s.length > 9) return false
        val code = s.prependCheckPrefix()
        if (code in EXCLUDED_CODES) return false
        return try {
            val digits = code.toCharArray()
            // A non-digit character makes digitToInt throw IllegalArgumentException, which yields
            // false.
            val sum = WEIGHTS.foldIndexed(0) { idx, acc, w -> acc + digits[idx].digitToInt() * w }
            sum % 11 == 0
        } catch (_: IllegalArgumentException) { false }
    }
}
