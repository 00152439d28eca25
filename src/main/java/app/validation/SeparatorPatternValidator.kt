package app.validation

import app.strings.StringLookup
import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Validates the input, after a text replacement, against [primaryPattern]; when [strict] is set,
 * a match of [secondaryPattern] is accepted as well. Null or empty input is valid.
 */
@Suppress("MagicNumber")
class SeparatorPatternValidator(private val strict: Boolean) : Rule {
    private val primaryPattern = Regex(StringLookup.str(45405), RegexOption.IGNORE_CASE)
    private val secondaryPattern = Regex(StringLookup.str(45406))

    override val error: AmountErrorCode = AmountErrorCode.WRONG_FORMAT

    override fun isValid(s: String?): Boolean {
        return when {
            // Only null or empty input skips matching. Whitespace-only input still goes to the
            // patterns.
            s.isNullOrEmpty() -> true
            else -> {
                // This replaces every literal occurrence, not a regex match.
                val normalized = s.replace(StringLookup.str(45407), StringLookup.str(45408))
                // In strict mode either pattern suffices, so strict accepts a superset. `or`
                // evaluates both sides.
                if (strict) secondaryPattern.matches(normalized) or primaryPattern.matches(normalized)
                else primaryPattern.matches(normalized)
            }
        }
    }
}
