package app.validation

/** The [Rule] error codes under the names that some forms import. */
object InputValidator {
    object ErrorType {
        val REQUIRED_FIELD = Rule.AmountErrorCode.REQUIRED_FIELD
        val WRONG_FORMAT = Rule.AmountErrorCode.WRONG_FORMAT
    }
}
