package app.validation

import java.util.Locale

/**
 * Validates that an amount does not exceed a given maximum balance.
 * Thin wrapper over [ThresholdValidator] that produces [Rule.AmountErrorCode.EXCEEDS_BALANCE].
 */
class BalanceValidator(
    locale: Locale,
    inclusive: Boolean = true,
    scale: Int = 2,
    threshold: () -> Double,
) : ThresholdValidator(locale, inclusive, scale, threshold) {
    /**
     * Parsing and comparison are unchanged; only the reported error code differs.
     */
    override val errorCode: Rule.AmountErrorCode
        get() = Rule.AmountErrorCode.EXCEEDS_BALANCE
}
