/*
 * Defines the empty field sets for entering a new bank account, one subclass per account format,
 * with every field starting at null and editable. Both formats share a required primary field and
 * an unvalidated secondary field. Each subclass adds its own validated fields and lists all of
 * them through children, which is the set the group works over.
 */
package accountform

import app.form4.FormField
import app.form4.SettingGroup
import app.validation.IbanValidator
import app.validation.PatternValidator
import app.validation.RequiredRule

sealed class AccountFields : SettingGroup() {
    val primaryField: FormField =
        FormField(initialValue = null, filters = listOf(RequiredRule), readOnly = false)
    /**
     * With no filters, this field may stay empty.
     */
    val secondaryField: FormField =
        FormField(initialValue = null, readOnly = false)

    class NumberAndCodeFields : AccountFields() {
        val bankField: FormField =
            FormField(
                initialValue = null,
                filters = listOf(RequiredRule, PatternValidator(PatternValidator.pattern5)),
                readOnly = false
            )
        val codeField: FormField =
            FormField(
                initialValue = null,
                filters = listOf(RequiredRule, PatternValidator(PatternValidator.pattern6)),
                readOnly = false
            )

        // bankField becomes bankBranchCode and codeField becomes accountNumber when the payload is
        // built.
        override val children: List<FormField>
            get() = listOf(primaryField, bankField, codeField, secondaryField)
    }

    class IbanFields : AccountFields() {
        val ibanField: FormField =
            FormField(initialValue = null, filters = listOf(RequiredRule, IbanValidator), readOnly = false)

        override val children: List<FormField>
            get() = listOf(primaryField, ibanField, secondaryField)
    }
}
