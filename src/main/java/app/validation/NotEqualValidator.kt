package app.validation

import kotlinx.coroutines.flow.StateFlow

/** Passes validation only if the input equals the current state value. */
class NotEqualValidator(
    private val stateValue: StateFlow<*>,
) : Rule {
    override val errorCode: Rule.AmountErrorCode
        get() = Rule.AmountErrorCode.INPUT_NOT_EQUAL

    /**
     * A null input passes only when the state value is null too.
     */
    override fun validate(input: String?): Boolean = input == stateValue.value
}
