/*
 * Groups three email-pattern fields under one SettingGroup, each bound to the group's
 * groupState(). Only the secondary field is optional, and only its enabled flag starts from
 * enabledInitially. children exposes the fields in a fixed order: primary, secondary, tertiary.
 */
package signup.form

import app.form4.FormField
import app.form4.SettingGroup
import app.validation.PatternValidator
import app.validation.RequiredRule
import kotlinx.coroutines.flow.MutableStateFlow

class CredentialFields(
    enabled: Boolean = true,
    enabledInitially: Boolean = false,
    primaryValue: String? = null,
    secondaryValue: String? = null,
    tertiaryValue: String? = null,
) : SettingGroup(enabled) {

    // Required and pattern-validated
    val primaryField =
        FormField(
            initialValue = primaryValue,
            filters = listOf(
                RequiredRule,
                PatternValidator(PatternValidator.emailPattern)
            ),
            groupState = groupState()
        )

    // Not required; its enabled state starts from enabledInitially
    val secondaryField =
        FormField(
            initialValue = secondaryValue,
            enabledFlow = MutableStateFlow(enabledInitially),
            filters = listOf(
                PatternValidator(PatternValidator.emailPattern)
            ),
            groupState = groupState()
        )

    // Required and pattern-validated
    val tertiaryField =
        FormField(
            initialValue = tertiaryValue,
            filters = listOf(
                RequiredRule,
                PatternValidator(PatternValidator.emailPattern)
            ),
            groupState = groupState()
        )
    
    /**
     * Kotlin initializes properties in declaration order, so this list must come after the three
     * fields or it would capture nulls.
     */
    private val allFields = listOf(primaryField, secondaryField, tertiaryField)
    
    override val children: List<FormField> get() = allFields
}
