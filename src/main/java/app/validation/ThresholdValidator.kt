package app.validation

import java.text.ParseException
import java.util.Locale
import numbers.NumberParser

/**
 * Validates that an amount does not exceed a threshold (inclusive by default).
 * Constructor takes a threshold function so the current value is read dynamically.
 */
open class ThresholdValidator(
    private val locale: Locale,
    private val inclusive: Boolean = true,
    private val scale: Int = 2,
    private val threshold: () -> Double,
) : Rule {
    override val errorCode: Rule.AmountErrorCode
        get() = Rule.AmountErrorCode.AMOUNT_TOO_HIGH

    /** Convenience constructor with a fixed double threshold. */
    constructor(
        locale: Locale,
        threshold: Double,
        inclusive: Boolean,
        scale: Int,
    ) : this(locale, inclusive, scale, { threshold })

    override fun validate(input: String?): Boolean {
        // The threshold is read on every call, so changes apply without rebuilding the validator.
        val ceiling = threshold()
        // Empty input passes; unparsable input counts as above the threshold.
        if (input.isNullOrBlank()) return true
        val parsed = try {
            NumberParser.parse(input, locale, scale)
        } catch (e: ParseException) {
            // One above the ceiling fails both the inclusive and exclusive comparisons.
            ceiling + 1.0
        }
        // With a ceiling of 100.0, an input of 100.00 passes when inclusive and fails when
        // exclusive.
        return if (inclusive) parsed <= ceiling else parsed < ceiling
    }
}
