/*
 * These are the same two field layouts as AccountFields, but each field starts from an existing
 * SettingItem so that a saved account can be edited. The shared primary and secondary fields take
 * the item's key and hint, and the subclass fields take their values from the item's kind.
 * children fixes the order the group works through, with primary first and secondary last.
 */
package accountform

import app.form4.FormField
import app.form4.SettingGroup
import app.settings6.SettingItem
import app.validation.IbanValidator
import app.validation.PatternValidator
import app.validation.RequiredRule

/**
 * account supplies only the starting values, and nothing here writes back to it.
 */
sealed class AccountFormFields(private val account: SettingItem) : SettingGroup() {
    val primaryField: FormField =
        FormField(initialValue = account.key, filters = listOf(RequiredRule), readOnly = false)
    val secondaryField: FormField =
        FormField(initialValue = account.hint, readOnly = false)

    class NumberAndCodeFormFields(account: SettingItem) : AccountFormFields(account) {
        // bankField starts from kind.primaryLabel and codeField from kind.secondaryLabel. On save,
        // bankField goes to bankBranchCode and codeField to accountNumber.
        val bankField: FormField = FormField(
            initialValue = account.kind.primaryLabel, filters = listOf(
                RequiredRule,
                PatternValidator(PatternValidator.pattern5)
            ),
            readOnly = false
        )
        val codeField: FormField = FormField(
            initialValue = account.kind.secondaryLabel, filters = listOf(
                RequiredRule,
                PatternValidator(PatternValidator.pattern6)
            ),
            readOnly = false
        )

        override val children: List<FormField>
            get() = listOf(primaryField, bankField, codeField, secondaryField)
    }

    class IbanFormFields(account: SettingItem) : AccountFormFields(account) {
        // The IBAN is edited without any whitespace
        val ibanField: FormField = FormField(
            initialValue = account.kind.ibanValue?.filterNot { it.isWhitespace() },
            filters = listOf(RequiredRule, IbanValidator),
            readOnly = false
        )

        override val children: List<FormField>
            get() = listOf(primaryField, ibanField, secondaryField)
    }
}
