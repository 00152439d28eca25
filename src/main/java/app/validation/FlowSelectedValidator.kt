package app.validation

import app.strings.StringLookup
import kotlinx.coroutines.flow.StateFlow

/**
 * Chooses an underlying [PatternValidator] depending on a selected key emitted via a [StateFlow].
 * Unknown keys are treated as permissive (valid).
 */
class FlowSelectedValidator(private val source: StateFlow<String?>) : Rule {
    private val validatorsByKey = mapOf(
        StringLookup.str(45544) to PatternValidator(PatternValidator.pattern12),
        StringLookup.str(45545) to PatternValidator(PatternValidator.pattern13),
        StringLookup.str(45546) to PatternValidator(PatternValidator.pattern14),
    )

    override val error: AmountErrorCode = AmountErrorCode.WRONG_FORMAT

    /**
     * The key is read on every call, so the rule follows the current selection. Keys missing from
     * the map always pass.
     */
    override fun isValid(s: String?): Boolean =
        validatorsByKey[source.value]?.isValid(s) ?: true
}
