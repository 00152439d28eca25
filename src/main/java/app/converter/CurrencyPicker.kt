package app.converter

import app.contract.InstallmentPlan
import app.form4.FormField
import app.validation.Rule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Picker for an installment plan, shown by its label in `labels`.
class CurrencyPicker(
    private val labels: Map<InstallmentPlan, String>,
    value: InstallmentPlan?,
    firstFlag: StateFlow<Boolean> = MutableStateFlow(true),
    secondFlag: StateFlow<Boolean> = MutableStateFlow(true),
    thirdFlag: StateFlow<Boolean> = MutableStateFlow(true),
    hint: StateFlow<String?> = MutableStateFlow(null),
    rules: List<Rule> = emptyList(),
) : FormField(value, firstFlag, secondFlag, thirdFlag, hint, rules) {

    override fun toStringOrNull(value: Any?): String? = if (value != null) labels[value as InstallmentPlan] else null

    // Maps a label back to its plan; null or blank text gives null.
    override fun toValue(text: String?): InstallmentPlan? =
        if (text != null && text.isNotBlank()) {
            // Relies on keys and values iterating in the same order. A repeated label maps to its
            // first plan, and a label not in labels yields null.
            labels.keys.toList().getOrNull(labels.values.indexOf(text))
        } else {
            null
        }
}
