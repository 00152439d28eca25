package app.validation

import app.strings.StringLookup
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Validates the input against two case-insensitive patterns after removing all whitespace.
 * Both patterns must accept the input.
 */
@Suppress("MagicNumber")
object DualPatternValidator : Rule {
    private val firstCheck = PatternValidator(Regex(StringLookup.str(45688), RegexOption.IGNORE_CASE))
    private val secondCheck = PatternValidator(Regex(StringLookup.str(45689), RegexOption.IGNORE_CASE))

    override val error: AmountErrorCode = AmountErrorCode.INPUT_NOT_EQUAL

    /**
     * Both checks always run because `and` does not short-circuit. Null reaches both checks, which
     * treat it as valid.
     */
    override fun isValid(s: String?) =
        firstCheck.isValid(s?.filterNot(Char::isWhitespace)) and
        secondCheck.isValid(s?.filterNot(Char::isWhitespace))
}
