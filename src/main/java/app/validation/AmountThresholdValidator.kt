package app.validation

import numbers.NumberParser
import java.text.ParseException
import java.util.Locale

/**
 * Validates that an amount string parses with a given [Locale] and meets a minimum (or strictly
 * greater) threshold value. Blank input is valid.
 *
 * The threshold is read from [threshold] on every check, so it may change over time.
 */
class AmountThresholdValidator(
    private val locale: Locale,
    private val inclusive: Boolean = false,
    private val decimalDigits: Int = 2,
    private val threshold: () -> Double,
) : Rule {

    /** Uses a fixed threshold value. */
    constructor(
        locale: Locale,
        threshold: Double = 0.0,
        inclusive: Boolean = true,
        decimalDigits: Int = 2,
    ) : this(locale, inclusive, decimalDigits, { threshold })

    override val error: AmountErrorCode = AmountErrorCode.AMOUNT_TOO_LOW

    override fun isValid(s: String?): Boolean {
        // The supplier is called on every check, even for blank input that returns true before the
        // limit is used.
        val limit = threshold()
        val raw = s?.takeUnless { it.isBlank() } ?: return true
        val parsed = try {
            NumberParser.parse(raw, locale, decimalDigits)
        } catch (_: ParseException) {
            return false
        }
        // With inclusive, a value equal to the limit passes. Otherwise it must exceed it: limit
        // 0.0 rejects "0". The secondary constructor defaults to inclusive.
        return if (inclusive) parsed >= limit else parsed > limit
    }
}
