/*
 * Groups a person field and a document field that follow the group's enabled state, each filtered
 * by a required rule and its own pattern. Both are the group's children, and snapshot pairs their
 * current values.
 */
package onboarding

import app.form4.FormField
import app.form4.SettingGroup
import app.model4.StringPair
import app.strings.StringLookup
import app.validation.PatternValidator
import app.validation.RequiredRule
import kotlinx.coroutines.flow.MutableStateFlow

class RegistrationStep(
    active: Boolean = true,
    personValue: String? = null,
    documentValue: String? = null,
) : SettingGroup(active) {

    val personCache: FormField = FormField(
        initialValue = personValue,
        enabledFlow = enabled,
        filters = listOf(
            RequiredRule,
            PatternValidator(pattern = PatternValidator.pattern8),
        ),
        required = MutableStateFlow(false),
    )

    val documentCache: FormField = FormField(
        initialValue = documentValue,
        enabledFlow = enabled,
        filters = listOf(
            RequiredRule,
            PatternValidator(pattern = PatternValidator.pattern10),
        ),
        required = MutableStateFlow(false),
    )

    override val children: List<FormField> = listOf(personCache, documentCache)

    /**
     * Throws IllegalArgumentException, with a message from the string lookup, if either current
     * value is null, so call it only once both fields hold values.
     */
    fun snapshot(): StringPair {
        val person = requireNotNull(personCache.currentValue as String?) {
            StringLookup.resolve(30433)
        }
        val document = requireNotNull(documentCache.currentValue as String?) {
            StringLookup.resolve(30433)
        }
        return StringPair(person, document)
    }
}
