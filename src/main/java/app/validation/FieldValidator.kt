package app.validation

/** The [Rule] error codes under the name that the form screens use. */
object FieldValidator {
    object Rule {
        val REQUIRED_FIELD = app.validation.Rule.AmountErrorCode.REQUIRED_FIELD
        val WRONG_FORMAT = app.validation.Rule.AmountErrorCode.WRONG_FORMAT
    }
}
