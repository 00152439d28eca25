/*
 * A FormField with no behaviour of its own: it passes a placeholder, the field's state flows and
 * its validators straight to the superclass.
 */
package ui

import app.form4.FormField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.validation.PatternValidator
import app.validation.RequiredRule
import app.validation.Rule

/**
 * Default arguments are evaluated on each construction, so every field built with defaults gets
 * its own flows and shares no state.
 */
internal class ScreenStateModel(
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
)
