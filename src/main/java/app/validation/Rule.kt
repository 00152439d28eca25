package app.validation

/**
 * A check on the text of a form field. A rule that rejects a text reports why through its
 * [AmountErrorCode], which screens map to the message shown under the field.
 *
 * Implementations override one member of each group below; the others hand on to it:
 * the code through [error], [errorCode], [severity], [errorType] or [formatResult], the check
 * through [isValid], [validate], [matches] or [isInRange].
 */
interface Rule {

    /** Why a field's text was rejected. */
    enum class AmountErrorCode {
        REQUIRED_FIELD,
        WRONG_FORMAT,
        INVALID_AMOUNT,
        AMOUNT_TOO_LOW,
        AMOUNT_TOO_HIGH,
        EXCEEDS_BALANCE,
        INPUT_NOT_EQUAL,
        WRONG_SIGNATURE,
    }

    /** The codes under the name that some forms use. */
    object ErrorType {
        val REQUIRED_FIELD = AmountErrorCode.REQUIRED_FIELD
        val WRONG_FORMAT = AmountErrorCode.WRONG_FORMAT
        val INPUT_NOT_EQUAL = AmountErrorCode.INPUT_NOT_EQUAL
        val WRONG_SIGNATURE = AmountErrorCode.WRONG_SIGNATURE
    }

    /** The codes that the e-mail forms use. */
    object EmailInputError {
        val REQUIRED_FIELD = AmountErrorCode.REQUIRED_FIELD
        val WRONG_FORMAT = AmountErrorCode.WRONG_FORMAT
        val INPUT_NOT_EQUAL = AmountErrorCode.INPUT_NOT_EQUAL
    }

    /** The amount codes, reachable as `Rule.X`. */
    companion object {
        val REQUIRED_FIELD = AmountErrorCode.REQUIRED_FIELD
        val AMOUNT_TOO_LOW = AmountErrorCode.AMOUNT_TOO_LOW
        val AMOUNT_TOO_HIGH = AmountErrorCode.AMOUNT_TOO_HIGH
    }

    /** The code reported when this rule rejects a text. */
    val error: AmountErrorCode get() = errorCode

    /** Same as [error]. */
    val errorCode: AmountErrorCode get() = severity

    /** Same as [error]. */
    val severity: AmountErrorCode get() = errorType

    /** Same as [error]. */
    val errorType: AmountErrorCode get() = formatResult

    /** Same as [error]. */
    val formatResult: AmountErrorCode get() = error

    /** [error], under the name that input fields read it by. */
    val code: AmountErrorCode get() = error

    /** Same as [error]. */
    fun errorCode(): AmountErrorCode = error

    /** True when [s] passes this rule. */
    fun isValid(s: String?): Boolean = validate(s)

    /** Same as [isValid]. */
    fun validate(input: String?): Boolean = matches(input)

    /** Same as [isValid]. */
    fun matches(s: String?): Boolean = isInRange(s)

    /** Same as [isValid]. */
    fun isInRange(input: String?): Boolean = isValid(input)

    /** Same as [isValid]. */
    fun passes(s: String?): Boolean = isValid(s)
}

/** [Rule.AmountErrorCode] under its short name, as the rules of this package use it. */
typealias AmountErrorCode = Rule.AmountErrorCode
