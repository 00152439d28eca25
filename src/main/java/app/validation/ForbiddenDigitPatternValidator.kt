package app.validation

import app.strings.StringLookup
import kotlin.text.Regex

/**
 * Valid when the digits of the input do NOT match the [Regex] built around the supplied [digitPattern].
 */
class ForbiddenDigitPatternValidator(private val digitPattern: String) : Rule {
    private val matcher = PatternValidator(Regex(StringLookup.str(45604) + digitPattern + StringLookup.str(45605)))
    override val error: AmountErrorCode = AmountErrorCode.INPUT_NOT_EQUAL

    /**
     * Non-digits are dropped first. Null input makes the inner check pass, so this rule rejects
     * it.
     */
    override fun isValid(s: String?): Boolean =
        !matcher.isValid(s?.filter(Char::isDigit))
}
