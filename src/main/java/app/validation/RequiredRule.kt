package app.validation

/** Rejects a field that holds no text: null or empty. */
object RequiredRule : Rule {

    override val error: Rule.AmountErrorCode = Rule.AmountErrorCode.REQUIRED_FIELD

    /** This rule, for callers that ask for the instance. */
    val instance: RequiredRule get() = this

    /** The code this rule reports, for error-message maps. */
    fun create(): Rule.AmountErrorCode = error

    override fun isValid(s: String?): Boolean = !s.isNullOrEmpty()
}
