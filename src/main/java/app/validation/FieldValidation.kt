/*
 * Re-exports the Rule.AmountErrorCode constants as static fields of FieldValidation.ErrorType.
 * @JvmField lets Java read them without a getter.
 */
package app.validation

/** The [Rule] error codes as the Java side reads them. */
object FieldValidation {
    /**
     * Each field holds the same enum instance as Rule.AmountErrorCode, so identity comparisons
     * against either name match.
     */
    object ErrorType {
        @JvmField val REQUIRED_FIELD = Rule.AmountErrorCode.REQUIRED_FIELD
        @JvmField val WRONG_FORMAT = Rule.AmountErrorCode.WRONG_FORMAT
        @JvmField val INVALID_AMOUNT = Rule.AmountErrorCode.INVALID_AMOUNT
        @JvmField val AMOUNT_TOO_LOW = Rule.AmountErrorCode.AMOUNT_TOO_LOW
        @JvmField val AMOUNT_TOO_HIGH = Rule.AmountErrorCode.AMOUNT_TOO_HIGH
        @JvmField val EXCEEDS_BALANCE = Rule.AmountErrorCode.EXCEEDS_BALANCE
        @JvmField val INPUT_NOT_EQUAL = Rule.AmountErrorCode.INPUT_NOT_EQUAL
        @JvmField val WRONG_SIGNATURE = Rule.AmountErrorCode.WRONG_SIGNATURE

        /** All codes in declaration order. */
        @JvmStatic fun values(): Array<Rule.AmountErrorCode> = Rule.AmountErrorCode.values()
    }
}
