package app.validation

import app.strings.StringLookup
import kotlin.text.Regex
import kotlinx.coroutines.flow.StateFlow

/**
 * Valid when [combiner], applied to the current value of [source] and the input, yields a string
 * that matches the global [pattern] regex. If the source value is null or empty, returns false.
 */
class FlowPatternValidator(
    private val source: StateFlow<String?>,
    private val combiner: ((String, String) -> CharSequence),
) : Rule {
    companion object { private val pattern = Regex(StringLookup.str(45645)) }
    override val error: AmountErrorCode = AmountErrorCode.WRONG_FORMAT

    override fun isValid(s: String?): Boolean =
        source.value?.let {
            // This returns from isValid, not just the lambda. A null source value also yields
            // false via the elvis.
            if (it.isEmpty()) return false
            // Null input is replaced before combining, so the combiner always receives two
            // non-null strings.
            pattern.matches(combiner(it, s ?: StringLookup.str(45648)))
        } ?: false
}
