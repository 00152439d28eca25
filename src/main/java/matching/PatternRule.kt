/*
 * Validates a string against a caller-supplied regex that is wrapped between two looked-up
 * fragments and matched case-insensitively.
 */
package matching

import app.strings.StringLookup
import app.validation.PatternValidator
import app.validation.Rule

class PatternRule(pattern: String) : Rule {
    override val severity: Rule.AmountErrorCode = Rule.AmountErrorCode.WRONG_SIGNATURE
    private val matcher: PatternValidator = PatternValidator(
        pattern = Regex(StringLookup.decode(45672) +pattern+ StringLookup.decode(45673), RegexOption.IGNORE_CASE)
    )

    override fun matches(s: String?): Boolean {


        // All whitespace is removed first, so "ab 12" is checked as "ab12"; a null input passes
        // through as null.
        return matcher.isValid(s?.filterNot { it.isWhitespace() })
    }
}
