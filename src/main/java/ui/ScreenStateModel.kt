package ui

import app.form4.FormField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.validation.PatternValidator
import app.validation.RequiredRule
import app.validation.Rule

/**
 * Defaults make the field read-only and busy, with a required check plus the default pattern.
 * Callers pass their own flows or rules to change this.
 */
class ScreenStateModel(
    placeholder: String? = null,
    enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
    readOnly: StateFlow<Boolean> = MutableStateFlow(true),
    busy: StateFlow<Boolean> = MutableStateFlow(true),
    textState: StateFlow<String?> = MutableStateFlow(null),
    validators: List<Rule> = listOf(RequiredRule, PatternValidator(PatternValidator.defaultPattern())),
) : FormField(
    placeholder,
    enabledFlow,
    readOnly,
    busy,
    textState,
    validators
) {
    /** Whether the field passes its rules, on every change of its text: the submit button's state. */
    fun observeSubmitEnabled(): Flow<Boolean> = changes

    /** The text the user entered, or null when the field is empty or disabled. */
    fun currentInput(): String? = currentValue() as String?
}
